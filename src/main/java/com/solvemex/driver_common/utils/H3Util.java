/*
 * Keeps one H3Core in static state. init must succeed before getHexCells, which returns the
 * boundary vertices of the given H3 cell index.
 */
package com.solvemex.driver_common.utils;

import com.uber.h3core.H3Core;

import java.io.IOException;
import java.util.List;

public class H3Util {
    /**
     * Set only after init has created the instance.
     */
    public static boolean initialized;


    private static H3Core h3Instance;

    public static List<com.uber.h3core.util.GeoCoord> getHexCells(long data) {
        return h3Instance.h3ToGeoBoundary(data);
    }

    public static synchronized void init() throws IOException {
        h3Instance = H3Core.newInstance();
        initialized = true;
    }


}

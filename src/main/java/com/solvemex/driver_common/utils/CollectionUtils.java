/*
 * Null-safe collection checks: null counts as size zero, so isEmpty(null) is true.
 */
package com.solvemex.driver_common.utils;

import java.util.Collection;

/**
 * Collection utilities.
 */
public class CollectionUtils {

    public static int sizeOf(Collection<?> coll) {
        return coll == null ? 0 : coll.size();
    }

    public static boolean isEmpty(Collection<?> coll) {
        return sizeOf(coll) == 0;
    }
}

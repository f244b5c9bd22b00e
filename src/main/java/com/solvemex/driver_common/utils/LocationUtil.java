/*
 * Compares coordinates by exact double equality, with no tolerance. isSameLatLng treats any null
 * as different and the same object as equal.
 */
package com.solvemex.driver_common.utils;

import com.amap.api.maps.model.LatLng;

public class LocationUtil {

    public static boolean isSameCoordinate(double lat1, double lng1, double lat2, double lng2) {
        return lat1 == lat2 && lng1 == lng2;
    }

    public static boolean isSameLatLng(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return false;
        }
        if (p1 == p2) {
            return true;
        }
        return isSameCoordinate(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
    }
}

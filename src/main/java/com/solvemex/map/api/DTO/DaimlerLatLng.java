/*
 * Immutable map point: both degree values are fixed by the constructor, unchecked for range, and
 * can be Java-serialized.
 */
package com.solvemex.map.api.DTO;

import java.io.Serializable;

/**
 * A point on the map, in degrees.
 */
public class DaimlerLatLng implements Serializable {
    private final double lat;
    private final double lng;

    public DaimlerLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

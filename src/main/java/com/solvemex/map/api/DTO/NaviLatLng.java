package com.solvemex.map.api.DTO;

import java.io.Serializable;

/**
 * A navigation point (start, way point or end), in degrees.
 */
public class NaviLatLng implements Serializable {
    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

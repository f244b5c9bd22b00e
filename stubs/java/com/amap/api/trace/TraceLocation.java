// Stand-in for the map SDK (com.amap.api), which cannot run here: one point of a recorded track.
package com.amap.api.trace;

public class TraceLocation {
    private final double latitude;
    private final double longitude;
    private final float speed;
    private final float bearing;
    private final long time;

    public TraceLocation(double latitude, double longitude, float speed, float bearing, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.bearing = bearing;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getBearing() {
        return bearing;
    }
}

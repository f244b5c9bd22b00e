/*
 * Mutable bean with one getter and setter per field. All four fields start at zero until set, so
 * an unset instance reads as latitude 0, longitude 0, direction 0 and timestamp 0.
 */
package com.solvemex.driver_common.DTO;

/**
 * The driver's position sent with a route report: coordinates, heading and the time it was taken.
 */
public class VSSDriverLocation {
    private double latitude;
    private double longitude;
    private float direction;
    private long timeStamp;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}

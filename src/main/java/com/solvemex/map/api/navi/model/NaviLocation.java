/*
 * A mutable holder for one navigation location update, filled through setters and read through
 * getters. Nothing is checked or converted: each getter returns what its setter last stored, and
 * fields never set read as 0, or as null for coord.
 */
package com.solvemex.map.api.navi.model;

import com.solvemex.map.api.DTO.NaviLatLng;

/**
 * One location update during navigation.
 */
public class NaviLocation {
    private float accuracy;
    private double altitude;
    private float bearing;
    private float speed;
    private long time;
    /**
     * Stores the reference as given; NaviLatLng has only final fields, so sharing one instance
     * cannot change this location.
     */
    private NaviLatLng coord;

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }
}

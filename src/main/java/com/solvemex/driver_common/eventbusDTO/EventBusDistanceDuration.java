/*
 * Pairs a float distance with a long duration, both given to the constructor and replaceable by
 * setters; the code fixes no unit for either and accepts zero or negative values.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:距离与时长
 */

public class EventBusDistanceDuration {

    private float mDistance;
    private long mDuration;

    public EventBusDistanceDuration(float distance, long duration) {
        this.mDistance = distance;
        this.mDuration = duration;
    }

    public float getDistance() {
        return mDistance;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDistance(float distance) {
        this.mDistance = distance;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }
}

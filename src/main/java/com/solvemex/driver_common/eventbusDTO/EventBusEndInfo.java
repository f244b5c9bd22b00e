/*
 * Holds an end location text and two doubles, with plain getters and setters and no range check on
 * any of them.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:终点地址和经纬度
 */

public class EventBusEndInfo {

    String endLocation;
    double endLg;
    double endLt;

    /**
     * Arguments go in the order text, endLg, endLt; swapping the two doubles still compiles
     * because both have the same type, so callers must keep the order themselves.
     */
    public EventBusEndInfo(String endLocation, double endLg, double endLt) {
        this.endLocation = endLocation;
        this.endLg = endLg;
        this.endLt = endLt;
    }

    public double getEndLg() {
        return endLg;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public double getEndLt() {
        return endLt;
    }

    public void setEndLg(double endLg) {
        this.endLg = endLg;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLt(double endLt) {
        this.endLt = endLt;
    }
}

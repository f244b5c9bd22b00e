/*
 * Holds a single boolean chosen at construction; isComplain reads it and setComplain replaces it,
 * following JavaBean naming for a boolean property.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:申诉成功的消息
 */

public class EventBusComplain {

    private boolean isComplain;

    public EventBusComplain(boolean isComplain) {
        this.isComplain = isComplain;
    }

    public boolean isComplain() {
        return isComplain;
    }

    public void setComplain(boolean complain) {
        isComplain = complain;
    }
}

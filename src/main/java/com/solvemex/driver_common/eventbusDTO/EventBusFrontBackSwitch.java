/*
 * Holds one boolean fixed at construction and changeable later through setFront; isFront returns
 * whatever was last stored.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:前后台切换的回调
 */

public class EventBusFrontBackSwitch {

    private boolean isFront;

    public EventBusFrontBackSwitch(boolean isFront) {
        this.isFront = isFront;
    }

    public boolean isFront() {
        return isFront;
    }

    public void setFront(boolean front) {
        isFront = front;
    }
}

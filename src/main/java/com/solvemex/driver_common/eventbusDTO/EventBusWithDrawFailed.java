/*
 * Empty marker class: no fields, only a no-argument constructor.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:提现失败
 */

public class EventBusWithDrawFailed {

    public EventBusWithDrawFailed() {

    }
}

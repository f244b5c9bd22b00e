/*
 * Has no fields, so an instance is distinguished only by its class.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusFinish {
    public EventBusFinish() {
    }
}

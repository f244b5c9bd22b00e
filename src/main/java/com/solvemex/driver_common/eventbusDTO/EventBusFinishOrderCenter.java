/*
 * Declares no state; code can tell instances apart only by their type.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusFinishOrderCenter {
    public EventBusFinishOrderCenter() {
    }
}

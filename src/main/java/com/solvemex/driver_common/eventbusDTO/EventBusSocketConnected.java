/*
 * Fieldless class whose instances differ from others only by type.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:socket已连接
 */

public class EventBusSocketConnected {

    public EventBusSocketConnected() {
    }
}

/*
 * Contains no fields, so its type is all an instance conveys.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:socket绑定成功
 */

public class EventBusSocketBindSuccess {

    public EventBusSocketBindSuccess() {

    }
}

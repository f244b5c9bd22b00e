/*
 * Carries no data; its class alone is what an instance conveys.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:收到了新的订单消息
 */

public class EventBusHasNewBookOrder {

    public EventBusHasNewBookOrder() {
    }
}

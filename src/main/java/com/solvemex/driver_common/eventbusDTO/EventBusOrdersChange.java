/*
 * Has no fields or methods beyond its no-argument constructor.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:订单改变的EventBus
 */

public class EventBusOrdersChange {
    public EventBusOrdersChange() {
    }
}

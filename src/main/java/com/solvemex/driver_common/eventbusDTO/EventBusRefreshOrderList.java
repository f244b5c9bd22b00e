/*
 * No state is kept; an instance matters only through its class.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:刷新订单列表
 */

public class EventBusRefreshOrderList {
    public EventBusRefreshOrderList() {
    }
}

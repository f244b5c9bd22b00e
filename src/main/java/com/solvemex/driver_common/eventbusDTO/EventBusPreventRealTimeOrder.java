/*
 * Holds one boolean read by isPreventRealTimeOrder; the false initializer has no effect since the
 * only constructor always assigns the argument, and the setter can change it later.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:是否禁止司机跑实时订单
 */

public class EventBusPreventRealTimeOrder {

    boolean preventRealTimeOrder = false;

    public EventBusPreventRealTimeOrder(boolean preventRealTimeOrder) {
        this.preventRealTimeOrder = preventRealTimeOrder;
    }

    public boolean isPreventRealTimeOrder() {
        return preventRealTimeOrder;
    }

    public void setPreventRealTimeOrder(boolean preventRealTimeOrder) {
        this.preventRealTimeOrder = preventRealTimeOrder;
    }
}

/*
 * Holds three strings filled by one of two constructors: one sets only orderId, the other sets
 * count and fuid, and whichever fields a constructor skips stay null until a setter assigns them.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusIMMsg {
    String count;
    String orderId;
    String fuid;

    public EventBusIMMsg(String orderId) {
        this.orderId = orderId;
    }

    public EventBusIMMsg(String count,String fuid) {
        this.count = count;
        this.fuid = fuid;
    }

    public String getCount() {
        return count;
    }

    public String getFuid() {
        return fuid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

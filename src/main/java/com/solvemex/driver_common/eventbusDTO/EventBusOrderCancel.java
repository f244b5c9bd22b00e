/*
 * Keeps an order number and an int business type from the constructor; each has a plain getter and
 * a setter that stores any value it is given.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusOrderCancel {
    private long orderNo;
    private int bizType;

    public EventBusOrderCancel(long orderNo, int bizType) {
        this.orderNo = orderNo;
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public long getOrderNo() {
        return orderNo;
    }


    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }
}

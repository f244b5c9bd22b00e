/*
 * Holds an order number and an int business type, both fixed by the constructor and replaceable
 * through setters that accept any value without checks.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusAssign {
    private long orderNo;//订单号
    private int bizType;//任务类型

    public EventBusAssign(long orderNo, int bizType) {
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

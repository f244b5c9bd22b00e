/*
 * Same shape as the other order-and-type holders: a long order number and an int business type,
 * set in the constructor and open to replacement through setters without range checks.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusOrderAssignCancel {

    private long orderNo;
    private int bizType;

    /**
     * 分配任务取消
     */
    public EventBusOrderAssignCancel(long orderNo, int bizType) {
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

/*
 * Pairs a long order number with an int business type; the constructor fills both and the setters
 * overwrite them, so zero or negative values pass through unchanged.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusAssignCancel {
    private long orderNo;
    private int bizType;

    /**
     * 分配任务取消
     */
    public EventBusAssignCancel(long orderNo, int bizType) {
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

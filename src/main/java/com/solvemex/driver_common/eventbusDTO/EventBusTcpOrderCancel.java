/*
 * Carries a long order number and an int business type, both required by the only constructor and
 * later replaceable by setters that perform no checks.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 *描述:tcp订单取消的消息
 */

public class EventBusTcpOrderCancel {
    private long orderNo;
    private int bizType;

    public EventBusTcpOrderCancel(long orderNo, int bizType) {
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

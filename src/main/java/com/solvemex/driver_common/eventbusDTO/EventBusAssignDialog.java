/*
 * Stores an order number and a business type given to the constructor; the getters return them and
 * the setters replace them with no validation of either.
 */
package com.solvemex.driver_common.eventbusDTO;

public class EventBusAssignDialog {
    private long orderNo;
    private int bizType;

    public EventBusAssignDialog(long orderNo, int bizType) {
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

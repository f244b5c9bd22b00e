/*
 * Describes one unfinished order by number, status and business type, with plain getters and
 * setters. All fields are primitives that start at 0, and this class defines no values for
 * orderStatus.
 */
package com.solvemex.driver_common.DTO;

public class UnfinishedOrderBean {

    private long orderNo;
    private int orderStatus;
    // 业务类型（1：预约订单 5：一口价代驾 6：司机充电 7：短里程接送）
    private int bizType;

    public int getBizType() {
        return bizType;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}

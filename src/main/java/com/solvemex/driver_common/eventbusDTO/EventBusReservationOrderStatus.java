/*
 * Holds an int flag and an order number fixed at construction; no setters are declared, so only
 * code in the same package could alter the fields afterwards.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * 描述:预约订单状态
 */

public class EventBusReservationOrderStatus {

    int mIsAddOrDelete;
    long mOrderNo;

    public EventBusReservationOrderStatus(int isAddOrDelete, long orderNo) {
        this.mIsAddOrDelete = isAddOrDelete;
        this.mOrderNo = orderNo;
    }

    public int getIsAddOrDelete() {
        return mIsAddOrDelete;
    }

    public long getOrderNo() {
        return mOrderNo;
    }
}

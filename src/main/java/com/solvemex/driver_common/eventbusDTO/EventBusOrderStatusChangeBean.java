/*
 * Carries a driver number and an order number that can be written to and read from an Android
 * Parcel as two longs, driver first.
 */
package com.solvemex.driver_common.eventbusDTO;

import android.os.Parcel;
import android.os.Parcelable;

public class EventBusOrderStatusChangeBean implements Parcelable {

    private long driverNo;// 司机编号
    private long orderNo;//订单号

    public EventBusOrderStatusChangeBean(){

    }

    /**
     * Must read driverNo before orderNo, mirroring writeToParcel; since both are longs, swapping
     * the order would not fail but would exchange the two values.
     */
    protected EventBusOrderStatusChangeBean(Parcel in) {
        driverNo = in.readLong();
        orderNo = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(driverNo);
        dest.writeLong(orderNo);
    }

    /**
     * Public static CREATOR that Android uses to rebuild instances through the protected
     * constructor.
     */
    public static final Creator<EventBusOrderStatusChangeBean> CREATOR = new Creator<EventBusOrderStatusChangeBean>() {
        @Override
        public EventBusOrderStatusChangeBean createFromParcel(Parcel in) {
            return new EventBusOrderStatusChangeBean(in);
        }

        @Override
        public EventBusOrderStatusChangeBean[] newArray(int size) {
            return new EventBusOrderStatusChangeBean[size];
        }
    };

    public long getDriverNo() {
        return driverNo;
    }

    public long getOrderNo() {
        return orderNo;
    }

    /**
     * Fills an existing instance from the same two-long layout the constructor reads.
     */
    public void readFromParcel(Parcel source) {
        driverNo = source.readLong();
        orderNo = source.readLong();
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }


}

/*
 * Carries a driver number, an order number and a can-talk flag, and can cross Android component
 * boundaries as a Parcelable. writeToParcel writes driverNo, then the flag as one byte, then
 * orderNo. The Parcel constructor used by CREATOR reads them back in that same order, so the two
 * must change together or the fields shift.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCanTalkBean implements Parcelable {
    private long driverNo;
    private String orderNo;
    private boolean isCanTalk;

    public long getDriverNo() {
        return driverNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isCanTalk() {
        return isCanTalk;
    }

    public void setCanTalk(boolean canTalk) {
        isCanTalk = canTalk;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public OrderCanTalkBean() {
    }

    protected OrderCanTalkBean(Parcel in) {
        driverNo = in.readLong();
        // The flag travels as a byte written as 1 or 0, and any nonzero byte reads back as true.
        isCanTalk = in.readByte() != 0;
        orderNo = in.readString();
    }

    public static final Parcelable.Creator<OrderCanTalkBean> CREATOR = new Parcelable.Creator<OrderCanTalkBean>() {
        @Override
        public OrderCanTalkBean createFromParcel(Parcel source) {
            return new OrderCanTalkBean(source);
        }

        @Override
        public OrderCanTalkBean[] newArray(int size) {
            return new OrderCanTalkBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(driverNo);
        dest.writeByte(isCanTalk ? (byte) 1 : (byte) 0);
        dest.writeString(orderNo);
    }
}

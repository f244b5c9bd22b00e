/*
 * Parcelable result carrying an order number, a business type, a nextTimeMin int, dispatcher and
 * broadcast flags, a remark and a dispatcher status. The protected parcel constructor and
 * writeToParcel walk the seven fields in the same order. CREATOR uses that constructor to rebuild
 * instances on the receiving side.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 继续接单的返回对象
 */

public class NextOrderInfo implements Parcelable {

    /**
     * orderNo is the only long and is written first with writeLong; reading it with readInt would
     * shift every later field.
     */
    private long orderNo;
    private int bizType;
    private int nextTimeMin;
    private int dispatcherFlag;
    private int broadcastFlag;
    private String remark;
    private int dispatcherStatus;

    public NextOrderInfo() {
    }

    /**
     * The read order must stay orderNo, bizType, nextTimeMin, dispatcherFlag, broadcastFlag,
     * remark, dispatcherStatus to match writeToParcel.
     */
    protected NextOrderInfo(Parcel in) {
        orderNo = in.readLong();
        bizType = in.readInt();
        nextTimeMin = in.readInt();
        dispatcherFlag = in.readInt();
        broadcastFlag = in.readInt();
        remark = in.readString();
        dispatcherStatus = in.readInt();
    }

    /**
     * remark is written with writeString, which also accepts null, so a null remark comes back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderNo);
        dest.writeInt(bizType);
        dest.writeInt(nextTimeMin);
        dest.writeInt(dispatcherFlag);
        dest.writeInt(broadcastFlag);
        dest.writeString(remark);
        dest.writeInt(dispatcherStatus);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Lets the framework unmarshal single instances and arrays.
     */
    public static final Creator<NextOrderInfo> CREATOR = new Creator<NextOrderInfo>() {
        @Override
        public NextOrderInfo createFromParcel(Parcel in) {
            return new NextOrderInfo(in);
        }

        @Override
        public NextOrderInfo[] newArray(int size) {
            return new NextOrderInfo[size];
        }
    };

    public int getBizType() {
        return bizType;
    }

    public int getBroadcastFlag() {
        return broadcastFlag;
    }

    public int getDispatcherFlag() {
        return dispatcherFlag;
    }

    public int getDispatcherStatus() {
        return dispatcherStatus;
    }

    public int getNextTimeMin() {
        return nextTimeMin;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBroadcastFlag(int broadcastFlag) {
        this.broadcastFlag = broadcastFlag;
    }

    public void setDispatcherFlag(int dispatcherFlag) {
        this.dispatcherFlag = dispatcherFlag;
    }

    public void setDispatcherStatus(int dispatcherStatus) {
        this.dispatcherStatus = dispatcherStatus;
    }

    public void setNextTimeMin(int nextTimeMin) {
        this.nextTimeMin = nextTimeMin;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

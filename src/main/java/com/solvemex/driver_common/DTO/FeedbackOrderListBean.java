/*
 * Parcelable summary of one order for feedback lists: order number, use time, tip text, and start
 * and end addresses. writeToParcel writes the long first and then the four strings. The Parcel
 * constructor and readFromParcel both read them back in that order.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackOrderListBean implements Parcelable {

    private long orderNo;
    private String useTime;
    private String orderTip;
    private String startAddress;
    private String endAddress;

    /**
     * Empty bean for filling through setters, with orderNo starting at 0 and the strings at null.
     */
    public FeedbackOrderListBean() {
    }

    protected FeedbackOrderListBean(Parcel in) {
        orderNo = in.readLong();
        useTime = in.readString();
        orderTip = in.readString();
        startAddress = in.readString();
        endAddress = in.readString();
    }

    public String getEndAddress() {
        return endAddress;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public String getOrderTip() {
        return orderTip;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTip(String orderTip) {
        this.orderTip = orderTip;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public static final Creator<FeedbackOrderListBean> CREATOR = new Creator<FeedbackOrderListBean>() {
        @Override
        public FeedbackOrderListBean createFromParcel(Parcel in) {
            return new FeedbackOrderListBean(in);
        }

        @Override
        public FeedbackOrderListBean[] newArray(int size) {
            return new FeedbackOrderListBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel using the same reads as the Parcel constructor.
     * Both must stay in step with writeToParcel, since a change missing from any one of the three
     * misaligns every later string.
     */
    public void readFromParcel(Parcel in) {
        orderNo = in.readLong();
        useTime = in.readString();
        orderTip = in.readString();
        startAddress = in.readString();
        endAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(orderNo);
        parcel.writeString(useTime);
        parcel.writeString(orderTip);
        parcel.writeString(startAddress);
        parcel.writeString(endAddress);
    }
}

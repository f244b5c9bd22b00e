/*
 * Holds an order number, a driver number, four int change markers and a remark string, and can be
 * flattened into an Android Parcel. writeToParcel writes the seven fields in one fixed sequence;
 * the protected constructor used by CREATOR and the public readFromParcel both read them back in
 * that sequence, so all three must change together. The no-argument constructor leaves numbers at
 * zero and the remark null.
 */
package com.solvemex.driver_common.eventbusDTO;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:订单信息被修改的通知
 */

public class EventBusOrderInfoModifyNotify implements Parcelable {

    private long orderNo;// 订单号
    private long driverNo;//	司机编号
    private int useTimeChange;//	订单接机时间变更
    private int endLocChange;//	目的地变更
    private int startLocChange;// 出发地变更
    private int fltNoChange;//	航班号变更
    private String operatorRemark;//	运营备注

    public EventBusOrderInfoModifyNotify() {
    }

    /**
     * Reads two longs, four ints and a string in the order writeToParcel writes them; because a
     * Parcel stores no field names, a mismatch silently hands each later field its neighbour's
     * value.
     */
    protected EventBusOrderInfoModifyNotify(Parcel in) {
        orderNo = in.readLong();
        driverNo = in.readLong();
        useTimeChange = in.readInt();
        endLocChange = in.readInt();
        startLocChange = in.readInt();
        fltNoChange = in.readInt();
        operatorRemark = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are inside, true because only primitives and a string are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags value is not consulted; the written bytes never depend on it.
        dest.writeLong(orderNo);
        dest.writeLong(driverNo);
        dest.writeInt(useTimeChange);
        dest.writeInt(endLocChange);
        dest.writeInt(startLocChange);
        dest.writeInt(fltNoChange);
        dest.writeString(operatorRemark);
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; newArray only allocates an
     * array whose slots are all null.
     */
    public static final Creator<EventBusOrderInfoModifyNotify> CREATOR = new Creator<EventBusOrderInfoModifyNotify>() {
        @Override
        public EventBusOrderInfoModifyNotify createFromParcel(Parcel in) {
            return new EventBusOrderInfoModifyNotify(in);
        }

        @Override
        public EventBusOrderInfoModifyNotify[] newArray(int size) {
            return new EventBusOrderInfoModifyNotify[size];
        }
    };

    public long getDriverNo() {
        return driverNo;
    }

    public int getEndLocChange() {
        return endLocChange;
    }

    public int getFltNoChange() {
        return fltNoChange;
    }

    public String getOperatorRemark() {
        return operatorRemark;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public int getStartLocChange() {
        return startLocChange;
    }

    public int getUseTimeChange() {
        return useTimeChange;
    }

    /**
     * 从Parcel中读取属性值
     */
    public void readFromParcel(Parcel source) {
        // Repeats the constructor's read sequence on an existing instance, so it must track
        // writeToParcel the same way; it overwrites all seven fields starting from the Parcel's
        // current position.
        orderNo = source.readLong();
        driverNo = source.readLong();
        useTimeChange = source.readInt();
        endLocChange = source.readInt();
        startLocChange = source.readInt();
        fltNoChange = source.readInt();
        operatorRemark = source.readString();
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setEndLocChange(int endLocChange) {
        this.endLocChange = endLocChange;
    }

    public void setFltNoChange(int fltNoChange) {
        this.fltNoChange = fltNoChange;
    }

    public void setOperatorRemark(String operatorRemark) {
        this.operatorRemark = operatorRemark;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setStartLocChange(int startLocChange) {
        this.startLocChange = startLocChange;
    }

    public void setUseTimeChange(int useTimeChange) {
        this.useTimeChange = useTimeChange;
    }
}

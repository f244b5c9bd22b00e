/*
 * Holds a set of order and timing values that can be flattened into an Android Parcel and rebuilt
 * from one. writeToParcel emits all eleven fields in a fixed sequence of longs, ints and strings,
 * and the Parcel constructor reached through CREATOR reads them back in that same sequence, so the
 * two lists must change together.
 */
package com.solvemex.driver_common.eventbusDTO;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *描述:航班延误EventBus消息类
 */

public class EventBusFlightDelay implements Parcelable {

    private long driverNo;
    private long orderNo;
    private int displayOrigin;
    private int beforeOrAfter;
    private String beforeDateStr;
    /**
     * Despite the Str suffix this is a long and travels through the Parcel with writeLong and
     * readLong, unlike the three String date fields.
     */
    private long useDateStr;
    private String estimateDateStr;
    private int bufferTime;
    private int broadcast;
    private int flightArrived;
    private String broadcastDateStr;

    /**
     * Leaves every number at zero and every String null until setters run; writeToParcel accepts
     * those nulls and readString returns them as null.
     */
    public EventBusFlightDelay() {

    }

    /**
     * Reads two longs, two ints, a string, a long, a string, three ints and a string, mirroring
     * writeToParcel exactly; a Parcel stores no field names, so a change on one side only shifts
     * every later read onto the wrong value.
     */
    protected EventBusFlightDelay(Parcel in) {
        driverNo = in.readLong();
        orderNo = in.readLong();
        displayOrigin = in.readInt();
        beforeOrAfter = in.readInt();
        beforeDateStr = in.readString();
        useDateStr = in.readLong();
        estimateDateStr = in.readString();
        bufferTime = in.readInt();
        broadcast = in.readInt();
        flightArrived = in.readInt();
        broadcastDateStr = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero says the flattened form holds no file descriptors, true here since only primitives
        // and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored, so the output is the same in every writing context.
        dest.writeLong(driverNo);

        dest.writeLong(orderNo);
        dest.writeInt(displayOrigin);
        dest.writeInt(beforeOrAfter);
        dest.writeString(beforeDateStr);
        dest.writeLong(useDateStr);
        dest.writeString(estimateDateStr);
        dest.writeInt(bufferTime);
        dest.writeInt(broadcast);
        dest.writeInt(flightArrived);
        dest.writeString(broadcastDateStr);
    }

    /**
     * Android needs this public static CREATOR to rebuild instances; createFromParcel delegates to
     * the protected constructor and newArray returns an array of nulls.
     */
    public static final Creator<EventBusFlightDelay> CREATOR = new Creator<EventBusFlightDelay>() {
        @Override
        public EventBusFlightDelay createFromParcel(Parcel in) {
            return new EventBusFlightDelay(in);
        }

        @Override
        public EventBusFlightDelay[] newArray(int size) {
            return new EventBusFlightDelay[size];
        }
    };

    public String getBeforeDateStr() {
        return beforeDateStr;
    }

    public int getBeforeOrAfter() {
        return beforeOrAfter;
    }

    public int getBroadcast() {
        return broadcast;
    }

    public String getBroadcastDateStr() {
        return broadcastDateStr;
    }

    public int getBufferTime() {
        return bufferTime;
    }

    public int getDisplayOrigin() {
        return displayOrigin;
    }

    public long getDriverNo() {
        return driverNo;
    }

    public String getEstimateDateStr() {
        return estimateDateStr;
    }

    public int getFlightArrived() {
        return flightArrived;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public long getUseDateStr() {
        return useDateStr;
    }

    public void setBeforeDateStr(String beforeDateStr) {
        this.beforeDateStr = beforeDateStr;
    }

    public void setBeforeOrAfter(int beforeOrAfter) {
        this.beforeOrAfter = beforeOrAfter;
    }

    public void setBroadcast(int broadcast) {
        this.broadcast = broadcast;
    }

    public void setBroadcastDateStr(String broadcastDateStr) {
        this.broadcastDateStr = broadcastDateStr;
    }

    public void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public void setDisplayOrigin(int displayOrigin) {
        this.displayOrigin = displayOrigin;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setEstimateDateStr(String estimateDateStr) {
        this.estimateDateStr = estimateDateStr;
    }

    public void setFlightArrived(int flightArrived) {
        this.flightArrived = flightArrived;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public void setUseDateStr(long useDateStr) {
        this.useDateStr = useDateStr;
    }

}

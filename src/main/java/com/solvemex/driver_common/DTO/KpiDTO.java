/*
 * Holds a set of summary figures, a served-order count as an int and online time, order rate, a
 * sum and a peak duration as strings, and makes them Parcelable so Android components can pass
 * them to each other. A parcel carries no field names, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class KpiDTO implements Parcelable {

    private int orderServeNum;
    private String onlineTime;
    private String realOrderRate;
    private String waterSum;
    private String longTimeOfPeak;

    public KpiDTO() {
    }

    /**
     * Returns the same static CREATOR that the platform uses to rebuild instances.
     */
    public static Creator<KpiDTO> getCREATOR() {
        return CREATOR;
    }

    public int getOrderServeNum() {
        return orderServeNum;
    }

    public void setOrderServeNum(int orderServeNum) {
        this.orderServeNum = orderServeNum;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getRealOrderRate() {
        return realOrderRate;
    }

    public void setRealOrderRate(String realOrderRate) {
        this.realOrderRate = realOrderRate;
    }

    public String getWaterSum() {
        return waterSum;
    }

    public void setWaterSum(String waterSum) {
        this.waterSum = waterSum;
    }

    public String getLongTimeOfPeak() {
        return longTimeOfPeak;
    }

    public void setLongTimeOfPeak(String longTimeOfPeak) {
        this.longTimeOfPeak = longTimeOfPeak;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int first, then the four strings.
     * Adding or reordering a field on only one side shifts every later value, so for example a
     * string would be read where the int was written.
     */
    protected KpiDTO(Parcel in) {
        orderServeNum = in.readInt();
        onlineTime = in.readString();
        realOrderRate = in.readString();
        waterSum = in.readString();
        longTimeOfPeak = in.readString();
    }

    @Override
    public int describeContents() {
        // A value of 0 tells the platform that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderServeNum);
        dest.writeString(onlineTime);
        dest.writeString(realOrderRate);
        dest.writeString(waterSum);
        dest.writeString(longTimeOfPeak);
    }

    /**
     * The platform finds this public static field by name to rebuild a KpiDTO from a parcel.
     * createFromParcel calls the Parcel constructor, and newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<KpiDTO> CREATOR = new Creator<KpiDTO>() {
        @Override
        public KpiDTO createFromParcel(Parcel in) {
            return new KpiDTO(in);
        }

        @Override
        public KpiDTO[] newArray(int size) {
            return new KpiDTO[size];
        }
    };
}

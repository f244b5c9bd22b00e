/*
 * Parcelable location sample holding latitude, longitude, accuracy and direction. It is built with
 * the no-argument constructor and setters, or restored from a Parcel.
 */
package com.solvemex.map.api.sctx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationPoint implements Parcelable {

    public LocationPoint() {
    }

    private double lt; // 纬度
    private double lg; // 经度
    private float accuracy; // 精度
    private float direction; // 角度

    /**
     * Reads lt, lg, accuracy, direction in the order writeToParcel writes them; the two doubles
     * must come before the two floats on both sides.
     */
    protected LocationPoint(Parcel in) {
        lt = in.readDouble();
        lg = in.readDouble();
        accuracy = in.readFloat();
        direction = in.readFloat();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel by calling the protected Parcel
     * constructor.
     */
    public static final Creator<LocationPoint> CREATOR = new Creator<LocationPoint>() {
        @Override
        public LocationPoint createFromParcel(Parcel in) {
            return new LocationPoint(in);
        }

        @Override
        public LocationPoint[] newArray(int size) {
            return new LocationPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getDirection() {
        return direction;
    }

    public double getLg() {
        return lg;
    }

    public double getLt() {
        return lt;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setLg(double lg) {
        this.lg = lg;
    }

    public void setLt(double lt) {
        this.lt = lt;
    }

    /**
     * Writes the four fields in the same order the Parcel constructor reads them; adding a field
     * means changing both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lt);
        dest.writeDouble(lg);
        dest.writeFloat(accuracy);
        dest.writeFloat(direction);
    }
}

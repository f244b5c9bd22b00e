/*
 * Parcelable traffic section of a step, holding an int distance, a polyline string and a status
 * string. StepBean parcels lists of these through CREATOR.
 */
package com.solvemex.map.api.sctx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TmcsBean implements Parcelable {


    private int distance;
    private String polyline;
    /**
     * Kept as a free-form string; no set of allowed values is checked here.
     */
    private String status;

    public TmcsBean() {
    }

    /**
     * Reads distance, polyline, status in that order to mirror writeToParcel; null strings come
     * back as null.
     */
    protected TmcsBean(Parcel in) {
        distance = in.readInt();
        polyline = in.readString();
        status = in.readString();
    }

    public static final Creator<TmcsBean> CREATOR = new Creator<TmcsBean>() {
        @Override
        public TmcsBean createFromParcel(Parcel in) {
            return new TmcsBean(in);
        }

        @Override
        public TmcsBean[] newArray(int size) {
            return new TmcsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDistance() {
        return distance;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getStatus() {
        return status;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeString(polyline);
        dest.writeString(status);
    }
}

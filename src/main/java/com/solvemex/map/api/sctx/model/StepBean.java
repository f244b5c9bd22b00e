/*
 * Parcelable step of a driving path: a polyline string plus a list of TmcsBean traffic sections,
 * parcelled in that order.
 */
package com.solvemex.map.api.sctx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StepBean implements Parcelable {


    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String polyline;

    private List<TmcsBean> tmcs;

    public StepBean() {
    }

    /**
     * Reads polyline then tmcs, the order writeToParcel uses; a null tmcs list round-trips as
     * null.
     */
    protected StepBean(Parcel in) {
        polyline = in.readString();
        tmcs = in.createTypedArrayList(TmcsBean.CREATOR);
    }

    /**
     * DrivePathBean passes this to createTypedArrayList to rebuild each step of its list.
     */
    public static final Creator<StepBean> CREATOR = new Creator<StepBean>() {
        @Override
        public StepBean createFromParcel(Parcel in) {
            return new StepBean(in);
        }

        @Override
        public StepBean[] newArray(int size) {
            return new StepBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPolyline() {
        return polyline;
    }

    public List<TmcsBean> getTmcs() {
        return tmcs;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setTmcs(List<TmcsBean> tmcs) {
        this.tmcs = tmcs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(polyline);
        dest.writeTypedList(tmcs);
    }
}

/*
 * Parcelable holder for a distance, a duration and a list of AMap route TMC entries. writeToParcel
 * writes them in the order distance, duration, list, and the Parcel constructor reads them back in
 * that order through CREATOR.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.TMC;

import java.util.List;

public class VSStMC implements Parcelable {
    private float distance;
    private long duration;
    private List<TMC> tMCs;

    public VSStMC() {

    }

    protected VSStMC(Parcel in) {
        distance = in.readFloat();
        duration = in.readLong();
        // createTypedArrayList pairs with writeTypedList below. A null list is written as a length
        // of -1 and comes back as null, and each element is rebuilt with TMC.CREATOR.
        tMCs = in.createTypedArrayList(TMC.CREATOR);
    }

    public static final Creator<VSStMC> CREATOR = new Creator<VSStMC>() {
        @Override
        public VSStMC createFromParcel(Parcel in) {
            return new VSStMC(in);
        }

        @Override
        public VSStMC[] newArray(int size) {
            return new VSStMC[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeLong(duration);
        dest.writeTypedList(tMCs);
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<TMC> gettMCs() {
        return tMCs;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void settMCs(List<TMC> tMCS) {
        this.tMCs = tMCS;
    }
}

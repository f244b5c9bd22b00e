/*
 * Parcelable carrier for a distance, a duration and a list of LocationPoint values, so it can be
 * passed between Android components. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them: float, int, then the typed list.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvemex.map.api.sctx.model.LocationPoint;

import java.util.List;

public class DistanceTimeBean implements Parcelable {
    private float distance;
    private int duration;
    private List<LocationPoint> location;

    /**
     * Required by Parcelable; the system uses it to rebuild instances through the protected parcel
     * constructor.
     */
    public static final Creator<DistanceTimeBean> CREATOR = new Creator<DistanceTimeBean>() {
        @Override
        public DistanceTimeBean createFromParcel(Parcel in) {
            return new DistanceTimeBean(in);
        }

        @Override
        public DistanceTimeBean[] newArray(int size) {
            return new DistanceTimeBean[size];
        }
    };

    public DistanceTimeBean() {
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<LocationPoint> getLocation() {
        return location;
    }

    public void setLocation(List<LocationPoint> location) {
        this.location = location;
    }



    /**
     * Read order must match writeToParcel; reordering either side makes each field read the wrong
     * bytes. createTypedArrayList relies on LocationPoint.CREATOR, so LocationPoint must itself be
     * Parcelable.
     */
    protected DistanceTimeBean(Parcel in) {
        distance = in.readFloat();
        duration = in.readInt();
        location = in.createTypedArrayList(LocationPoint.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeInt(duration);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null on the
        // reading side.
        dest.writeTypedList(location);
    }
}

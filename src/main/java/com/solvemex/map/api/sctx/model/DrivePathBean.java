/*
 * Parcelable holder for one driving path: an int distance, an int duration and a list of StepBean
 * steps, written and read in that fixed order.
 */
package com.solvemex.map.api.sctx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrivePathBean implements Parcelable {

    private int distance;
    private int duration;
    private List<StepBean> steps;

    public DrivePathBean() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering either side
     * corrupts every value after the change.
     */
    protected DrivePathBean(Parcel in) {
        distance = in.readInt();
        duration = in.readInt();
        // A null steps list written by writeTypedList comes back as null, not as an empty list.
        steps = in.createTypedArrayList(StepBean.CREATOR);
    }

    public static final Creator<DrivePathBean> CREATOR = new Creator<DrivePathBean>() {
        @Override
        public DrivePathBean createFromParcel(Parcel in) {
            return new DrivePathBean(in);
        }

        @Override
        public DrivePathBean[] newArray(int size) {
            return new DrivePathBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 marks that no file descriptors are written into the parcel.
        return 0;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<StepBean> getSteps() {
        return steps;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSteps(List<StepBean> steps) {
        this.steps = steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeTypedList(steps);
    }
}

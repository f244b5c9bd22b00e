// Stand-in for the map SDK (com.amap.api), which cannot run here: traffic state of a stretch of a drive route (the stand-in's routes carry none).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class TMC implements Parcelable {
    private int distance;
    private String status;

    public TMC() {
    }

    protected TMC(Parcel in) {
        distance = in.readInt();
        status = in.readString();
    }

    /** Length of the stretch in metres. */
    public int getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeString(status);
    }

    public static final Creator<TMC> CREATOR = new Creator<TMC>() {
        @Override
        public TMC createFromParcel(Parcel in) {
            return new TMC(in);
        }

        @Override
        public TMC[] newArray(int size) {
            return new TMC[size];
        }
    };
}

/*
 * Holds a partner driver's name, phone and photo string and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * always change together.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerDriver implements Parcelable {
    private String driverName;
    private String driverPhone;
    private String photo;

    public PartnerDriver() {
    }

    public PartnerDriver(String driverName, String driverPhone, String photo) {
        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.photo = photo;
    }

    /**
     * Reads driverName, driverPhone and photo in the order writeToParcel wrote them; a null field
     * survives the round trip because readString returns null for a string written as null.
     */
    protected PartnerDriver(Parcel in) {
        driverName = in.readString();
        driverPhone = in.readString();
        photo = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<PartnerDriver> CREATOR = new Creator<PartnerDriver>() {
        @Override
        public PartnerDriver createFromParcel(Parcel in) {
            return new PartnerDriver(in);
        }

        @Override
        public PartnerDriver[] newArray(int size) {
            return new PartnerDriver[size];
        }
    };

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(driverName);
        parcel.writeString(driverPhone);
        parcel.writeString(photo);
    }
}

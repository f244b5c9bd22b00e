/*
 * Parcelable record of one punch with an id, a punch type and a punch status. writeToParcel, the
 * Parcel constructor and readFromParcel all use the order punchType, punchStatus, id, which
 * differs from the order the fields are declared in. Any new field must be added at the same
 * position in all three methods.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class PunchBean implements Parcelable {
    private long id;
    private int punchType;//1：上班打卡，2：下班打卡，3：临时打卡
    private int punchStatus;//打卡状态，0：正常打卡，1：迟到打卡，2：早退打卡

    public PunchBean() {
    }

    public long getId() {
        return id;
    }

    public int getPunchStatus() {
        return punchStatus;
    }

    public int getPunchType() {
        return punchType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPunchStatus(int punchStatus) {
        this.punchStatus = punchStatus;
    }

    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }

    protected PunchBean(Parcel in) {
        punchType = in.readInt();
        punchStatus = in.readInt();
        id = in.readLong();
    }

    /**
     * Refills an existing instance from a Parcel instead of creating a new one, reading in the
     * same order as the constructor.
     */
    public void readFromParcel(Parcel in) {
        punchType = in.readInt();
        punchStatus = in.readInt();
        id = in.readLong();
    }

    public static final Creator<PunchBean> CREATOR = new Creator<PunchBean>() {
        @Override
        public PunchBean createFromParcel(Parcel in) {
            return new PunchBean(in);
        }

        @Override
        public PunchBean[] newArray(int size) {
            return new PunchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(punchType);
        dest.writeInt(punchStatus);
        dest.writeLong(id);
    }
}

/*
 * Parcelable record for one maintenance item: a description, an id, a read flag and a record date
 * kept as a string. The parcel constructor, readFromParcel and writeToParcel must all use the same
 * field order, desc, id, read, recordDate, or values land in the wrong fields.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintainItemBean implements Parcelable {
    private String desc;
    private int id;
    private int read;
    private String recordDate;

    public MaintainItemBean() {
    }

    protected MaintainItemBean(Parcel in) {
        desc = in.readString();
        id = in.readInt();
        read = in.readInt();
        recordDate = in.readString();
    }

    public static final Creator<MaintainItemBean> CREATOR = new Creator<MaintainItemBean>() {
        @Override
        public MaintainItemBean createFromParcel(Parcel in) {
            return new MaintainItemBean(in);
        }

        @Override
        public MaintainItemBean[] newArray(int size) {
            return new MaintainItemBean[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    /**
     *  未读
     */
    public boolean getRead() {
        // Maps the stored int to a boolean: read 0 gives true, and any other value, such as 1,
        // gives false.
        return read == 0 ? true : false;
    }

    public String getRecordDate() {
        return recordDate;
    }


    /**
     * Refills an existing instance using the same read order as the parcel constructor; change
     * both together.
     */
    public void readFromParcel(Parcel parcel) {
        desc = parcel.readString();
        id = parcel.readInt();
        read = parcel.readInt();
        recordDate = parcel.readString();
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeInt(id);
        dest.writeInt(read);
        dest.writeString(recordDate);
    }
}

/*
 * A Parcelable holding an integer salary flag and a remark string. writeToParcel writes the int
 * and then the string, and the Parcel constructor reads them back in that same order. Any added
 * field must go into both methods at the same position. getSalaryFlag turns the stored integer
 * into a boolean.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

public class AppNewBean implements Parcelable {

    /**
     * salaryFlag : 1
     * tipRemark : 评高心情不好！
     */
    private int salaryFlag;
    private String tipRemark;

    /**
     * Returns true only when the stored value is exactly 1; 0, 2 or -1 all give false.
     */
    public boolean getSalaryFlag() {
        return salaryFlag == 1;
    }

    public void setSalaryFlag(int salaryFlag) {
        this.salaryFlag = salaryFlag;
    }

    public String getTipRemark() {
        return tipRemark;
    }

    public void setTipRemark(String tipRemark) {
        this.tipRemark = tipRemark;
    }

    public AppNewBean() {
    }

    protected AppNewBean(Parcel in) {
        this.salaryFlag = in.readInt();
        this.tipRemark = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild objects from a Parcel;
     * renaming it breaks unparcelling.
     */
    public static final Creator<AppNewBean> CREATOR = new Creator<AppNewBean>() {
        @Override
        public AppNewBean createFromParcel(Parcel source) {
            return new AppNewBean(source);
        }

        @Override
        public AppNewBean[] newArray(int size) {
            return new AppNewBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.salaryFlag);
        dest.writeString(this.tipRemark);
    }
}

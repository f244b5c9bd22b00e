/*
 * Holds a driver's order-switch settings and same-way options, passed between components as a
 * Parcel, with a nested Serializable address record. writeToParcel writes twelve scalar fields in
 * a fixed order, and the Parcel constructor reads them back in that same order. sameWayAddressDTO
 * is not part of that sequence, so it is null on a bean rebuilt from a parcel. The address record
 * is filled from an AddressInfo through copy, which also takes the current driver's number from
 * DriverPrefs.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvemex.driver_common.base.DriverPrefs;

import java.io.Serializable;

public class DriverSwitchConfigBean implements Parcelable {

    private int bookOrderSwitch;
    private int doubleFlag;
    private int time;
    private int littleRestSwitch;
    private long driverNo;
    private int realTimeSwitch;

    private int showRelayOrderSwitch;
    private int showSameWaySwitch;
    private int relayOrderSwitch;
    private int sameWaySwitch;
    private int sameWayDayTimes;
    private String sameWayTime;
    /**
     * Set only through setSameWayAddressDTO, so getSameWayAddressDTO returns null until then.
     */
    private ListBean sameWayAddressDTO;

    /**
     * Reads are positional, following the writeToParcel order. The ints come first, driverNo is
     * read as a long after littleRestSwitch, and sameWayTime comes last as a string. Swapping the
     * readLong with a neighbouring readInt would misread both values, because a long takes eight
     * bytes and an int four.
     */
    protected DriverSwitchConfigBean(Parcel in) {
        bookOrderSwitch = in.readInt();
        doubleFlag = in.readInt();
        time = in.readInt();
        littleRestSwitch = in.readInt();
        driverNo = in.readLong();
        realTimeSwitch = in.readInt();
        showRelayOrderSwitch = in.readInt();
        showSameWaySwitch = in.readInt();
        relayOrderSwitch = in.readInt();
        sameWaySwitch = in.readInt();
        sameWayDayTimes = in.readInt();
        sameWayTime = in.readString();
    }

    /**
     * Leaves every int and driverNo at 0, and sameWayTime and sameWayAddressDTO at null.
     */
    public DriverSwitchConfigBean() {
    }

    public int getBookOrderSwitch() {
        return bookOrderSwitch;
    }

    public int getDoubleFlag() {
        return doubleFlag;
    }

    public long getDriverNo() {
        return driverNo;
    }

    public int getLittleRestSwitch() {
        return littleRestSwitch;
    }

    public int getRealTimeSwitch() {
        return realTimeSwitch;
    }

    public int getRelayOrderSwitch() {
        return relayOrderSwitch;
    }

    public ListBean getSameWayAddressDTO() {
        return sameWayAddressDTO;
    }

    public int getSameWayDayTimes() {
        return sameWayDayTimes;
    }

    public int getSameWaySwitch() {
        return sameWaySwitch;
    }

    public String getSameWayTime() {
        return sameWayTime;
    }

    public int getShowRelayOrderSwitch() {
        return showRelayOrderSwitch;
    }

    public int getShowSameWaySwitch() {
        return showSameWaySwitch;
    }

    public int getTime() {
        return time;
    }

    public void setBookOrderSwitch(int bookOrderSwitch) {
        this.bookOrderSwitch = bookOrderSwitch;
    }

    public void setDoubleFlag(int doubleFlag) {
        this.doubleFlag = doubleFlag;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setLittleRestSwitch(int littleRestSwitch) {
        this.littleRestSwitch = littleRestSwitch;
    }

    public void setRealTimeSwitch(int realTimeSwitch) {
        this.realTimeSwitch = realTimeSwitch;
    }

    public void setRelayOrderSwitch(int relayOrderSwitch) {
        this.relayOrderSwitch = relayOrderSwitch;
    }

    public void setSameWayAddressDTO(ListBean sameWayAddressDTO) {
        this.sameWayAddressDTO = sameWayAddressDTO;
    }

    public void setSameWayDayTimes(int sameWayDayTimes) {
        this.sameWayDayTimes = sameWayDayTimes;
    }

    public void setSameWaySwitch(int sameWaySwitch) {
        this.sameWaySwitch = sameWaySwitch;
    }

    public void setSameWayTime(String sameWayTime) {
        this.sameWayTime = sameWayTime;
    }

    public void setShowRelayOrderSwitch(int showRelayOrderSwitch) {
        this.showRelayOrderSwitch = showRelayOrderSwitch;
    }

    public void setShowSameWaySwitch(int showSameWaySwitch) {
        this.showSameWaySwitch = showSameWaySwitch;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Used by the platform to rebuild single beans and arrays from a Parcel, delegating to the
     * Parcel constructor.
     */
    public static final Creator<DriverSwitchConfigBean> CREATOR = new Creator<DriverSwitchConfigBean>() {
        @Override
        public DriverSwitchConfigBean createFromParcel(Parcel in) {
            return new DriverSwitchConfigBean(in);
        }

        @Override
        public DriverSwitchConfigBean[] newArray(int size) {
            return new DriverSwitchConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay identical to the Parcel constructor. Any new field has to be added
     * at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookOrderSwitch);
        dest.writeInt(doubleFlag);
        dest.writeInt(time);
        dest.writeInt(littleRestSwitch);
        dest.writeLong(driverNo);
        dest.writeInt(realTimeSwitch);
        dest.writeInt(showRelayOrderSwitch);
        dest.writeInt(showSameWaySwitch);
        dest.writeInt(relayOrderSwitch);
        dest.writeInt(sameWaySwitch);
        dest.writeInt(sameWayDayTimes);
        dest.writeString(sameWayTime);
    }

    /**
     * Address record for same-way use, Serializable rather than Parcelable, so its nine fields
     * travel through Java serialization.
     */
    public static class ListBean implements Serializable {

        private long driverNo;
        private String cityName;
        private String cityCode;
        private String addressName;
        private long addressNo;
        private double addressLt;
        private double addressLg;
        private int daysAfterModify;
        /**
         * A string id, separate from the numeric addressNo that copy fills.
         */
        private String id;

        /**
         * Maps getAddress to addressName, getId to addressNo, getLat to addressLt and getLng to
         * addressLg. driverNo comes from the driver stored in DriverPrefs, not from addressInfo.
         * getDriver() is dereferenced directly, so it has to return a driver. daysAfterModify and
         * id keep their previous values.
         */
        public void copy(AddressInfo addressInfo) {
            this.driverNo = DriverPrefs.getDriver().getDriverNo();
            this.cityName = addressInfo.getCityName();
            this.cityCode = addressInfo.getCityCode();
            this.addressName = addressInfo.getAddress();
            this.addressNo = addressInfo.getId();
            this.addressLt = addressInfo.getLat();
            this.addressLg = addressInfo.getLng();
        }


        public double getAddressLg() {
            return addressLg;
        }

        public double getAddressLt() {
            return addressLt;
        }

        public String getAddressName() {
            return addressName;
        }

        public long getAddressNo() {
            return addressNo;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public int getDaysAfterModify() {
            return daysAfterModify;
        }

        public long getDriverNo() {
            return driverNo;
        }

        public String getId() {
            return id;
        }

        public void setAddressLg(double addressLg) {
            this.addressLg = addressLg;
        }

        public void setAddressLt(double addressLt) {
            this.addressLt = addressLt;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setAddressNo(long addressNo) {
            this.addressNo = addressNo;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDaysAfterModify(int daysAfterModify) {
            this.daysAfterModify = daysAfterModify;
        }

        public void setDriverNo(long driverNo) {
            this.driverNo = driverNo;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

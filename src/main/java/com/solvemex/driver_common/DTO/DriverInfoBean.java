/*
 * Carries a driver's profile, car, city, address and status codes between Android components by
 * flattening it into a Parcel. writeToParcel emits fields in a fixed sequence, and the Parcel
 * constructor consumes them in that same sequence. CREATOR is how the platform rebuilds the bean.
 * The three boxed numbers each go through a presence byte so that null survives the round trip.
 * The audit reject reasons travel as a list of nested ReasonBean parcels. Two status getters
 * lazily turn a -1 default into 1.
 */
package com.solvemex.driver_common.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable driver profile. The constructor must read fields in exactly the order writeToParcel
 * writes them. auditRejectReason is written last as a typed list.
 */
public class DriverInfoBean implements Parcelable {
    /**
     * -1 marks a value that was never set, and getIsFillMsg replaces it with 1 on first read. If
     * that getter never runs, -1 is the value writeToParcel sends.
     */
    private int isFillMsg = -1;

    private String driverName;
    private String driverPhone;
    private String photo;
    private String serviceTypeName;
    private String cityName;
    private String cityCode;
    private String address;
    private String carNumber;

    private int serviceType;
    private int online;
    private int joinType;
    /**
     * Uses the same -1 convention as isFillMsg, resolved by getSignStatus.
     */
    private int signStatus = -1;
    private int driverStatus;
    private int interviewStatus;
    private int stepStatus;

    /**
     * Boxed so that null is a possible value distinct from 0. A bean made with the no-arg
     * constructor starts at 0, while one rebuilt from a parcel holds whatever was written, which
     * may be null.
     */
    private Long leaseNo = 0L;
    private Long subLeaseNo = 0L;
    /**
     * Has no default, so it stays null until set or until it is read back from a parcel as
     * present.
     */
    private Double fillRate;

    private long driverNo;
    private long carId;

    private double addressLat;
    private double addressLon;
    /**
     * Null when never set. writeTypedList writes a null list as a -1 length, and
     * createTypedArrayList turns that back into null, so callers must null-check.
     */
    private List<ReasonBean> auditRejectReason;

    /**
     * Reads are positional with no field tags. One extra or missing read shifts every later value
     * and misaligns the presence bytes below.
     */
    protected DriverInfoBean(Parcel in) {
        driverNo = in.readLong();
        driverName = in.readString();
        driverPhone = in.readString();
        photo = in.readString();
        carId = in.readLong();
        carNumber = in.readString();
        serviceType = in.readInt();
        serviceTypeName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        online = in.readInt();
        address = in.readString();
        addressLat = in.readDouble();
        addressLon = in.readDouble();
        joinType = in.readInt();
        isFillMsg = in.readInt();
        signStatus = in.readInt();
        driverStatus = in.readInt();
        // nullable values are preceded by a presence flag, matching writeToParcel
        if (in.readByte() == 0) {
            leaseNo = null;
        } else {
            leaseNo = in.readLong();
        }
        if (in.readByte() == 0) {
            subLeaseNo = null;
        } else {
            subLeaseNo = in.readLong();
        }
        if (in.readByte() == 0) {
            fillRate = null;
        } else {
            fillRate = in.readDouble();
        }
        interviewStatus = in.readInt();
        stepStatus = in.readInt();
        // Depends on ReasonBean.CREATOR reading each element exactly as ReasonBean.writeToParcel
        // wrote it.
        auditRejectReason = in.createTypedArrayList(ReasonBean.CREATOR);
    }

    /**
     * Keeps the field defaults: isFillMsg and signStatus at -1, leaseNo and subLeaseNo at 0, and
     * everything else at null or zero.
     */
    public DriverInfoBean() {
    }

    public String getAddress() {
        return address;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public double getAddressLon() {
        return addressLon;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this bean.
     */
    public List<ReasonBean> getAuditRejectReason() {
        return auditRejectReason;
    }

    public long getCarId() {
        return carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDriverName() {
        return driverName;
    }

    public long getDriverNo() {
        return driverNo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public Double getFillRate() {
        return fillRate;
    }

    public int getInterviewStatus() {
        return interviewStatus;
    }

    /**
     * Normalizes the unset marker lazily. The first call on -1 stores 1 and returns it, so this
     * getter has a side effect, and a later writeToParcel sends 1 rather than -1. A value that was
     * set explicitly, including 0, is returned unchanged.
     */
    public int getIsFillMsg() {
        if (isFillMsg == -1) isFillMsg = 1;
        return isFillMsg;
    }

    public int getJoinType() {
        return joinType;
    }

    /**
     * Can return null after setLeaseNo(null) or after unparceling a null value, and unboxing that
     * into a long would throw NullPointerException.
     */
    public Long getLeaseNo() {
        return leaseNo;
    }

    public int getOnline() {
        return online;
    }

    public String getPhoto() {
        return photo;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    /**
     * Applies the same normalization as getIsFillMsg: -1 becomes 1, and the 1 is stored.
     */
    public int getSignStatus() {
        if (signStatus == -1) signStatus = 1;
        return signStatus;
    }

    public int getStepStatus() {
        return stepStatus;
    }

    public Long getSubLeaseNo() {
        return subLeaseNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLat(double addressLat) {
        this.addressLat = addressLat;
    }

    public void setAddressLon(double addressLon) {
        this.addressLon = addressLon;
    }

    public void setAuditRejectReason(List<ReasonBean> auditRejectReason) {
        this.auditRejectReason = auditRejectReason;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setFillRate(Double fillRate) {
        this.fillRate = fillRate;
    }

    public void setInterviewStatus(int interviewStatus) {
        this.interviewStatus = interviewStatus;
    }

    public void setIsFillMsg(int isFillMsg) {
        this.isFillMsg = isFillMsg;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLeaseNo(Long leaseNo) {
        this.leaseNo = leaseNo;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setStepStatus(int stepStatus) {
        this.stepStatus = stepStatus;
    }

    public void setSubLeaseNo(Long subLeaseNo) {
        this.subLeaseNo = subLeaseNo;
    }

    public static final Creator<DriverInfoBean> CREATOR = new Creator<DriverInfoBean>() {
        @Override
        public DriverInfoBean createFromParcel(Parcel in) {
            return new DriverInfoBean(in);
        }

        @Override
        public DriverInfoBean[] newArray(int size) {
            return new DriverInfoBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw field values, not the getter results.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(driverNo);
        dest.writeString(driverName);
        dest.writeString(driverPhone);
        dest.writeString(photo);
        dest.writeLong(carId);
        dest.writeString(carNumber);
        dest.writeInt(serviceType);
        dest.writeString(serviceTypeName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeInt(online);
        dest.writeString(address);
        dest.writeDouble(addressLat);
        dest.writeDouble(addressLon);
        dest.writeInt(joinType);
        dest.writeInt(isFillMsg);
        dest.writeInt(signStatus);
        dest.writeInt(driverStatus);
        // A flag byte of 0 means null with no long following. A flag of 1 means a long follows, so
        // leaseNo = 42 writes 1 and then 42.
        if (leaseNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(leaseNo);
        }
        if (subLeaseNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(subLeaseNo);
        }
        if (fillRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(fillRate);
        }
        dest.writeInt(interviewStatus);
        dest.writeInt(stepStatus);
        // Writes a count and then each element through ReasonBean.writeToParcel. It must stay last
        // to match createTypedArrayList at the end of the constructor.
        dest.writeTypedList(auditRejectReason);
    }

    /**
     * Nested parcelable for one audit rejection: a list of reason strings followed by an int
     * label, written and read in that order.
     */
    public static class ReasonBean implements Parcelable {

        private List<String> reason;
        private int fillLabel;

        protected ReasonBean(Parcel in) {
            // createStringArrayList yields null when writeStringList was given null, so reason can
            // be null after a round trip.
            reason = in.createStringArrayList();
            fillLabel = in.readInt();
        }

        public ReasonBean() {
        }

        public int getFillLabel() {
            return fillLabel;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setFillLabel(int fillLabel) {
            this.fillLabel = fillLabel;
        }

        public void setReason(List<String> reason) {
            this.reason = reason;
        }

        public static final Creator<ReasonBean> CREATOR = new Creator<ReasonBean>() {
            @Override
            public ReasonBean createFromParcel(Parcel in) {
                return new ReasonBean(in);
            }

            @Override
            public ReasonBean[] newArray(int size) {
                return new ReasonBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(reason);
            dest.writeInt(fillLabel);
        }
    }
}

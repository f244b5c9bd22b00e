/*
 * Holds a driver's same-way address settings. The outer bean carries a city code, the driver
 * number, two day and count fields, and a list of ListBean entries. Each entry is one address with
 * its coordinates and city. ListBean.copy fills an entry from an AddressInfo and from the driver
 * held in DriverPrefs, and the outer getter always gives callers a list they can add entries to.
 */
package com.solvemex.driver.mine.dto;

import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.base.DriverPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverSameWayAddressBean implements Serializable {

    private String cityCode;
    private int destModifyDay;
    private int destNumber;
    private long driverNo;
    /**
     * May be null until the getter first runs, or after setSameWayAddressList(null).
     */
    private List<ListBean> sameWayAddressList;



    public String getCityCode() {
        return cityCode;
    }

    public int getDestModifyDay() {
        return destModifyDay;
    }

    public int getDestNumber() {
        return destNumber;
    }

    public long getDriverNo() {
        return driverNo;
    }

    public List<ListBean> getSameWayAddressList() {
        // Lazily creates and stores an empty list, so the result is never null and items added to
        // it stay in this bean. After the setter is given null, the next get creates a fresh empty
        // list.
        if(sameWayAddressList==null){
            sameWayAddressList=new ArrayList<>();
        }
        return sameWayAddressList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDestModifyDay(int destModifyDay) {
        this.destModifyDay = destModifyDay;
    }

    public void setDestNumber(int destNumber) {
        this.destNumber = destNumber;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public void setSameWayAddressList(List<ListBean> sameWayAddressList) {
        this.sameWayAddressList = sameWayAddressList;
    }

    public static class ListBean implements Serializable {
        private double addressLg;
        private double addressLt;
        private String addressName;
        private long addressNo;
        private String cityCode;
        private String cityName;
        private int daysAfterModify;
        private int destModifyDay;
        private long driverNo;
        private String id;
        private  int index;

        /**
         * Overwrites the driver number, city, name and position from the given address. id, index,
         * daysAfterModify and destModifyDay are left as they were. addressInfo must be non-null
         * and DriverPrefs must hold a driver, since both are dereferenced.
         */
        public void copy(AddressInfo addressInfo){
            // Taken from the driver in DriverPrefs, not from addressInfo, so the entry belongs to
            // whichever driver is stored when copy runs.
            this.driverNo= DriverPrefs.getDriver().getDriverNo();
            this.cityName=addressInfo.getCityName();
            this.cityCode=addressInfo.getCityCode();
            this.addressName=addressInfo.getName();
            // The AddressInfo id goes into addressNo, not into the String id field.
            this.addressNo=addressInfo.getId();
            // Lat feeds addressLt and lng feeds addressLg, so Lt holds latitude and Lg holds
            // longitude.
            this.addressLt=addressInfo.getLat();
            this.addressLg=addressInfo.getLng();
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

        public int getDestModifyDay() {
            return destModifyDay;
        }

        public long getDriverNo() {
            return driverNo;
        }

        public String getId() {
            return id;
        }

        public int getIndex() {
            return index;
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

        public void setDestModifyDay(int destModifyDay) {
            this.destModifyDay = destModifyDay;
        }

        public void setDriverNo(long driverNo) {
            this.driverNo = driverNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}

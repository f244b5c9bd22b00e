/*
 * Serializable holder for one charging station: identity and location, AC and DC port counts,
 * several price and fee values, provider details, an image reference and opening hours. It has no
 * logic. The defaults set in the field declarations let callers tell whether a value was ever
 * supplied, and the getters return each field as stored.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class PilesDao implements Serializable{

    private int type=0;//0-普通电桩，1-有活动的电桩
    private String id; // 电桩ID
    private String name; // 电站名字
    private String address; // 电站地址
    /**
     * lat and lng are boxed Double and start as null, so unboxing either into a double before
     * setLat or setLng has run throws NullPointerException.
     */
    private Double lat;
    private Double lng;
    /**
     * All four port counts start at -1 instead of 0, so a fresh object reports -1 for any count
     * that was never set, while a station that really has no ports reports 0. Because the fields
     * are Integer, a setter can also store null. Example: after only setAcTotal(4), getAcTotal()
     * returns 4 and getAcFree() returns -1.
     */
    private Integer acTotal=-1;
    private Integer acFree=-1;
    private Integer dcTotal=-1;//直流电总数
    private Integer dcFree=-1;//直流电可用数
    private String cityCode;
    /**
     * powerFee, costPrice and showPrice are primitive doubles that start at 0.0. parkingFee is a
     * String, so it can hold text and not only a number.
     */
    private double powerFee;
    private String parkingFee;
    private String providerName;
    private String providerNo;
    private String siteImg;
    private double costPrice;
    private String remark;
    /**
     * Unlike the other prices, outPrice starts at -1.0, which is what getOutPrice() returns when
     * setOutPrice was never called.
     */
    private double outPrice = -1d;
    private double showPrice;
    /**
     * billingModel is an int that starts at 0; this class defines none of its values.
     */
    private int billingModel;
    private String openingTime;
    /**
     * provierName is a separate field with its own getter and setter. Nothing links it to
     * providerName, so setting one leaves the other unchanged.
     */
    private String provierName;

    public PilesDao() {
    }

    public Integer getAcFree() {
        return this.acFree;
    }

    public Integer getAcTotal() {
        return this.acTotal;
    }

    public String getAddress() {
        return this.address;
    }

    public int getBillingModel() {
        return this.billingModel;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public double getCostPrice() {
        return this.costPrice;
    }

    public Integer getDcFree() {
        return this.dcFree;
    }

    public Integer getDcTotal() {
        return this.dcTotal;
    }

    public String getId() {
        return this.id;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLng() {
        return this.lng;
    }

    public String getName() {
        return this.name;
    }

    public String getOpeningTime() {
        return this.openingTime;
    }

    public double getOutPrice() {
        return this.outPrice;
    }

    public String getParkingFee() {
        return this.parkingFee;
    }

    public double getPowerFee() {
        return this.powerFee;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public String getProviderNo() {
        return this.providerNo;
    }

    public String getProvierName() {
        return this.provierName;
    }

    public String getRemark() {
        return this.remark;
    }

    public double getShowPrice() {
        return this.showPrice;
    }

    public String getSiteImg() {
        return this.siteImg;
    }

    public int getType() {
        return this.type;
    }

    public void setAcFree(Integer acFree) {
        this.acFree = acFree;
    }

    public void setAcTotal(Integer acTotal) {
        this.acTotal = acTotal;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBillingModel(int billingModel) {
        this.billingModel = billingModel;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setDcFree(Integer dcFree) {
        this.dcFree = dcFree;
    }

    public void setDcTotal(Integer dcTotal) {
        this.dcTotal = dcTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setOutPrice(double outPrice) {
        this.outPrice = outPrice;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public void setPowerFee(double powerFee) {
        this.powerFee = powerFee;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public void setProvierName(String provierName) {
        this.provierName = provierName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public void setSiteImg(String siteImg) {
        this.siteImg = siteImg;
    }

    public void setType(int type) {
        this.type = type;
    }
}

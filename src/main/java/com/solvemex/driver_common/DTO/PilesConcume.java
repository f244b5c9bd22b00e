/*
 * Serializable data holder for one consumption entry: station name and address, pile and stub
 * numbers, an order number, a cost, a description and a service type. Each field is read and
 * written through a plain getter and setter with no checks. Because the class and all its field
 * types are serializable, an instance can travel whole inside an Intent extra or a Bundle.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class PilesConcume implements Serializable {

    private String address;
    /**
     * costMoney holds only whole numbers, and its unit is not fixed anywhere in this class.
     */
    private int costMoney;
    private String describe;
    /**
     * Date and time arrive as ready-formatted strings, so this class does no parsing or time-zone
     * handling.
     */
    private String formatDate;
    private String formatTime;
    private String orderNo;
    private String pileNo;
    /**
     * serviceType is a byte, so only values from -128 to 127 fit.
     */
    private byte serviceType;
    private String stationName;
    private String stubNo;

    public String getAddress() {
        return address;
    }

    public int getCostMoney() {
        return costMoney;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPileNo() {
        return pileNo;
    }

    public byte getServiceType() {
        return serviceType;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStubNo() {
        return stubNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCostMoney(int costMoney) {
        this.costMoney = costMoney;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public void setServiceType(byte serviceType) {
        this.serviceType = serviceType;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStubNo(String stubNo) {
        this.stubNo = stubNo;
    }
}

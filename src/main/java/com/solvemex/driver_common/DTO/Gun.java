package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * Describes one charging gun or pile: provider, station, pile and stub numbers, a balance and a
 * power fee held as text, and two integer codes for charge type and billing model. The class only
 * stores these values. It neither converts the money fields nor explains the integer codes, so
 * their meaning comes from whatever fills them.
 */
public class Gun implements Serializable{
    private String provierName;
    /**
     * Balance and power fee are strings, so arithmetic on them needs parsing first. A non-numeric
     * value fails at that parsing step, not when it is set here.
     */
    private String balance;
    private int chargeType;
    private String pileNo;
    private int billingModel;
    private String powerFee;
    private String stubNo;
    /**
     * stationName and providerNo start as empty strings, while the other string fields start as
     * null. So a Gun built without setter calls returns "" for these two fields and null for the
     * rest.
     */
    private String stationName = "";
    private String providerNo = "";

    public String getBalance() {
        return balance;
    }

    public int getBillingModel() {
        return billingModel;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getPileNo() {
        return pileNo;
    }

    public String getPowerFee() {
        return powerFee;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public String getProvierName() {
        return provierName;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStubNo() {
        return stubNo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBillingModel(int billingModel) {
        this.billingModel = billingModel;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public void setPowerFee(String powerFee) {
        this.powerFee = powerFee;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public void setProvierName(String provierName) {
        this.provierName = provierName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setStubNo(String stubNo) {
        this.stubNo = stubNo;
    }
}

/*
 * Serializable record of a charging session with funds held: location and provider names, pile
 * number, start and frozen times as strings, and several amount fields. It is a plain bean with no
 * logic, so values are stored exactly as passed and no field is derived from another.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

public class ChargedCostFrozen implements Serializable {
    private String address;
    /**
     * frozenAmount, powerFee and totalAmount are ints while frozenCharge is a double; nothing here
     * converts between them or checks that totals add up.
     */
    private int frozenAmount;
    private double frozenCharge;
    /**
     * Times are kept as raw strings; no format is parsed or checked here.
     */
    private String frozenTime;
    private String name;
    private String pileNo;
    private int powerFee;
    private String providerName;
    private String startTime;
    private int totalAmount;

    public String getAddress() {
        return this.address;
    }

    public int getFrozenAmount() {
        return this.frozenAmount;
    }

    public double getFrozenCharge() {
        return this.frozenCharge;
    }

    public String getFrozenTime() {
        return this.frozenTime;
    }

    public String getName() {
        return this.name;
    }

    public String getPileNo() {
        return this.pileNo;
    }

    public int getPowerFee() {
        return this.powerFee;
    }

    public String getProviderName() {
        return this.providerName;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getTotalAmount() {
        return this.totalAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFrozenAmount(int frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setFrozenCharge(double frozenCharge) {
        this.frozenCharge = frozenCharge;
    }

    public void setFrozenTime(String frozenTime) {
        this.frozenTime = frozenTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public void setPowerFee(int powerFee) {
        this.powerFee = powerFee;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into providerName.
     */
    public void setProviderName(String cpo) {
        this.providerName = cpo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}

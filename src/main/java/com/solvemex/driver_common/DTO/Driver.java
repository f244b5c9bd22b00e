/*
 * Mutable serializable holder of the logged-in driver: public fields, each with a plain getter and
 * setter and no checks. No serialVersionUID is declared, so Java derives one from the class shape.
 * Adding, removing or retyping a field can therefore make previously serialized instances fail to
 * read back.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * The logged-in driver as the login call returns it and DriverPrefs stores it.
 */
public class Driver implements Serializable {
    /**
     * A long, so ids above the int range fit.
     */
    public long driverNo;
    public String token;
    public String phone;
    public String cityCode;
    public String leaseNo;
    public String subLeaseNo;
    /**
     * Plain int flag with no validation; any value can be set.
     */
    public int franchiseeFlag;
    /**
     * Stored as a float, so fractional amounts keep only float precision.
     */
    public float commissionFee;

    public long getDriverNo() { return driverNo; }
    public void setDriverNo(long driverNo) { this.driverNo = driverNo; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getLeaseNo() { return leaseNo; }
    public void setLeaseNo(String leaseNo) { this.leaseNo = leaseNo; }
    public String getSubLeaseNo() { return subLeaseNo; }
    public void setSubLeaseNo(String subLeaseNo) { this.subLeaseNo = subLeaseNo; }
    public int getFranchiseeFlag() { return franchiseeFlag; }
    public void setFranchiseeFlag(int franchiseeFlag) { this.franchiseeFlag = franchiseeFlag; }
    public float getCommissionFee() { return commissionFee; }
    public void setCommissionFee(float commissionFee) { this.commissionFee = commissionFee; }
}

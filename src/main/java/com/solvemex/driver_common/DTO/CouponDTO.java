/*
 * Serializable coupon record: identifiers, type and category codes, city code and city name
 * arrays, effect and expire dates, a money amount and several text fields. Apart from
 * getTitleName, each method just reads or writes one field; no validation is applied, so fields
 * hold exactly what was set.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.Date;

public class CouponDTO implements Serializable {
    private int bizLine;
    private int category;
    /**
     * cityCodes and cityNames are separate arrays with no check that their lengths match or that
     * index i of one pairs with index i of the other.
     */
    private String[] cityCodes;
    private String[] cityNames;
    private String couponDoc;
    private String couponId;
    private int couponType;
    /**
     * Stored as an int code, not a boolean; no method here interprets the value.
     */
    private int disable;
    /**
     * Date objects are mutable and are stored and returned by reference, so a caller that modifies
     * a returned Date changes this coupon's state too.
     */
    private java.util.Date effectDate;
    private java.util.Date expireDate;
    private String limitCopyWriter;
    /**
     * An int, so only whole units can be held; nothing here fixes the unit.
     */
    private int money;
    private String title;
    private String titleTwo;
    private String useRule;



    public int getBizLine() {
        return this.bizLine;
    }

    public int getCategory() {
        return this.category;
    }

    public String[] getCityCodes() {
        return this.cityCodes;
    }

    public String[] getCityNames() {
        return this.cityNames;
    }

    public String getCouponDoc() {
        return this.couponDoc;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public int getDisable() {
        return this.disable;
    }

    public Date getEffectDate() {
        return this.effectDate;
    }

    public Date getExpireDate() {
        return this.expireDate;
    }

    public String getLimitCopyWriter() {
        return this.limitCopyWriter;
    }

    public int getMoney() {
        return this.money;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns a fixed literal and ignores title and titleTwo, so every coupon gives the same value
     * here whatever data it carries.
     */
    public String getTitleName() {
        return "充电桩券";
    }

    public String getTitleTwo() {
        return this.titleTwo;
    }

    public String getUseRule() {
        return this.useRule;
    }

    public void setBizLine(int bizLine) {
        this.bizLine = bizLine;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCityCodes(String[] cityCodes) {
        this.cityCodes = cityCodes;
    }

    public void setCityNames(String[] cityNames) {
        this.cityNames = cityNames;
    }

    public void setCouponDoc(String couponDoc) {
        this.couponDoc = couponDoc;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setEffectDate(Date effectDate) {
        this.effectDate = effectDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setLimitCopyWriter(String limitCopyWriter) {
        this.limitCopyWriter = limitCopyWriter;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }
}

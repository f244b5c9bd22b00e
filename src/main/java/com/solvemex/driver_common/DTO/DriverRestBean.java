/*
 * Plain holder for a driver's rest data, read and written only through getters and setters. It
 * holds a numeric time and driverNo, several time values as strings, a message text, a type code
 * and a need-rest flag.
 */
package com.solvemex.driver_common.DTO;

public class DriverRestBean {

    /**
     * Boxed Long that stays null until set. getTimes returns it as is.
     */
    private Long times;
    private Long driverNo;
    private Object dto;
    private String restTimes;
    private String ruleTimes;
    private String text;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int type;
    private String longTimes;
    private String shortTimes;
    private String ruleRestTimes;
    /**
     * Boxed, so it is null when never set. Unboxing getNeedRest() into a boolean would then throw
     * NullPointerException.
     */
    private Boolean needRest;

    public Long getDriverNo() {
        return driverNo;
    }

    public String getLongTimes() {
        return longTimes;
    }

    public Boolean getNeedRest() {
        return needRest;
    }

    public String getRestTimes() {
        return restTimes;
    }

    public String getRuleRestTimes() {
        return ruleRestTimes;
    }

    public String getRuleTimes() {
        return ruleTimes;
    }

    public String getShortTimes() {
        return shortTimes;
    }

    public String getText() {
        return text;
    }

    public Long getTimes() {
        return times;
    }

    public int getType() {
        return type;
    }

    public void setDriverNo(Long driverNo) {
        this.driverNo = driverNo;
    }

    public void setLongTimes(String longTimes) {
        this.longTimes = longTimes;
    }

    public void setNeedRest(Boolean needRest) {
        this.needRest = needRest;
    }

    public void setRestTimes(String restTimes) {
        this.restTimes = restTimes;
    }

    public void setRuleRestTimes(String ruleRestTimes) {
        this.ruleRestTimes = ruleRestTimes;
    }

    public void setRuleTimes(String ruleTimes) {
        this.ruleTimes = ruleTimes;
    }

    public void setShortTimes(String shortTimes) {
        this.shortTimes = shortTimes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimes(Long times) {
        this.times = times;
    }

    public void setType(int type) {
        this.type = type;
    }


}

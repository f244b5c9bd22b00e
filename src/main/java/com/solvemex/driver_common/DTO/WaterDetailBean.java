/*
 * Pairs a date string with a waterSum string. The only constructor takes both, so there is no way
 * to build one without arguments.
 */
package com.solvemex.driver_common.DTO;

public class WaterDetailBean {
    private String date;
    private String waterSum;

    public WaterDetailBean(String date, String waterSum) {
        this.date = date;
        this.waterSum = waterSum;
    }

    public String getDate() {
        return date;
    }

    public String getWaterSum() {
        return waterSum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWaterSum(String waterSum) {
        this.waterSum = waterSum;
    }
}

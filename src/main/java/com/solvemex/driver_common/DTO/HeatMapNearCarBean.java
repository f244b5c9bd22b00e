/*
 * One car near a heat-map area: a numeric driver number, a service type and an extra service type
 * as text, and a latitude/longitude position. driverNo here is a long, while FeedbackRecordDTO
 * keeps driverNo as a String, so comparing the two needs a conversion.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;

/**
 * @Description: 热点区域车辆专车
 */
public class HeatMapNearCarBean implements Serializable {
    private long driverNo;

    private String moreServiceType;

    private String serviceType;

    /**
     * Latitude and longitude default to 0.0 when absent, which is a valid coordinate, so a missing
     * position looks like a real one.
     */
    private double latitude;

    private double longitude;

    public long getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(long driverNo) {
        this.driverNo = driverNo;
    }

    public String getMoreServiceType() {
        return moreServiceType;
    }

    public void setMoreServiceType(String moreServiceType) {
        this.moreServiceType = moreServiceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}

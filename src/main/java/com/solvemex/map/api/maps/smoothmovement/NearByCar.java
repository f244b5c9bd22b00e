/*
 * Carries a nearby car's driver number, service type, heading, icon and position, with the
 * position held in two coordinate pairs, lat/lng and lt/lg. getLat and getLng read the first pair
 * and fall back to the second when a value is exactly 0.0, while getLt and getLg return the second
 * pair directly.
 */
package com.solvemex.map.api.maps.smoothmovement;

import android.text.TextUtils;

public class NearByCar {
    private float direction;
    private String driverNo;
    private String iconUrl;
    private double lat;
    private double lg;
    private double lng;
    private double lt;
    private String id;
    private int serviceType;
    private int vipFlag;


    /**
     * Defaults the driver number to "1" and the service type to 2; every coordinate stays 0.
     */
    public NearByCar() {
        this.driverNo = "1";
        this.serviceType = 2;
    }

    /**
     * Sets only lat and lng; lt and lg stay 0, so getLat returns the argument while getLt returns
     * 0.
     */
    public NearByCar(double lt, double lg) {
        this.lat = lt;
        this.lng = lg;
    }

    public NearByCar(String driverNo, int serviceType, float direction, double lt, double lg) {
        this.driverNo = driverNo;
        this.serviceType = serviceType;
        this.direction = direction;
        this.lat = lt;
        this.lng = lg;
        this.lt = lt;
        this.lg = lg;
    }

    public float getDirection() {
        return direction;
    }

    /**
     * Falls back to id when driverNo is null or empty; for example driverNo "" with id "7" gives
     * "7".
     */
    public String getDriverNo() {
        return TextUtils.isEmpty(driverNo) ? id : driverNo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        // A stored latitude of exactly 0.0 is treated as unset; for example lat 0 with lt 31.2
        // gives 31.2.
        return this.lat == 0.0 ? this.lt : this.lat;
    }

    public double getLg() {
        return lg;
    }

    public double getLng() {
        return this.lng == 0.0 ? this.lg : this.lng;
    }

    public double getLt() {
        return this.lt;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getVipFlag() {
        return this.vipFlag;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLg(double lg) {
        this.lg = lg;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLt(double lt) {
        this.lt = lt;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }
}

/*
 * Holds one track point: coordinates, a heading and a creation time. setLatLng is the only method
 * that takes values from an AMap LatLng.
 */
package com.solvemex.driver_common.DTO;

import com.amap.api.maps.model.LatLng;

/**
 * 轨迹时单个点Bean类
 */

public class TraceBean {
    private double lg;//轨迹时用的经度
    private double lt;//轨迹时用的纬度
    private float direction;//运动方向，正北为0度，顺时针方向角度增加
    private long createTime;


    public long getCreateTime() {
        return createTime;
    }

    public float getDirection() {
        return direction;
    }

    public double getLg() {
        return lg;
    }

    public double getLt() {
        return lt;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
    /**
     * Copies the longitude into lg and the latitude into lt; a null argument throws
     * NullPointerException. No getter rebuilds a LatLng, so readers use getLg and getLt.
     */
    public void setLatLng(LatLng latLng) {
        this.lg = latLng.longitude;
        this.lt = latLng.latitude;
    }

    public void setLg(double lg) {
        this.lg = lg;
    }

    public void setLt(double lt) {
        this.lt = lt;
    }
}

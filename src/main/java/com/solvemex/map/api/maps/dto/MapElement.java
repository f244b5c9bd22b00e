/*
 * Holds one map element's number, latitude, longitude, angle, icon URL and an optional Marker to
 * update. The constructors chain into the five-argument one; the shorter forms default the angle
 * to 0 and the icon to null. An ElementFlag is built from the number and icon URL at construction
 * time.
 */
package com.solvemex.map.api.maps.dto;

import com.amap.api.maps.model.Marker;

/**
 * 地图动画相关类<br/>
 */
public class MapElement {
    /**
     * 角度
     */
    private float angle;
    private String elementNo;
    private ElementFlag flag;
    private String iconUrl;

    /**
     * 纬度
     */
    private double lat;
    /**
     * 经度
     */
    private double lng;
    /**
     * Null until setNeedUpdateMarker is called; no constructor sets it.
     */
    private Marker needUpdateMarker;

    public MapElement(String elementNo, double lat, double lng) {
        this(elementNo, 0.0f, lat, lng, null);
    }

    public MapElement(String elementNo, float angle, double lat, double lng) {
        this(elementNo, angle, lat, lng, null);
    }

    public MapElement(String elementNo, float angle, double lat, double lng, String iconUrl) {
        this.elementNo = elementNo;
        this.angle = angle;
        this.lat = lat;
        this.lng = lng;
        this.iconUrl = iconUrl;
        this.flag = new ElementFlag(elementNo, iconUrl);
    }


    public float getAngle() {
        return this.angle;
    }

    public String getElementNo() {
        return this.elementNo;
    }

    public ElementFlag getFlag() {
        return this.flag;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public Marker getNeedUpdateMarker() {
        return this.needUpdateMarker;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Changes only this field; the flag built by the constructor keeps the old number unless it is
     * replaced with setFlag.
     */
    public void setElementNo(String elementNo) {
        this.elementNo = elementNo;
    }

    public void setFlag(ElementFlag flag) {
        this.flag = flag;
    }

    /**
     * Like setElementNo, this leaves the flag's image URL unchanged.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNeedUpdateMarker(Marker needUpdateMarker) {
        this.needUpdateMarker = needUpdateMarker;
    }
}

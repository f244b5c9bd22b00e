/*
 * Holds the textures, icons and line width used to draw a route. There is one texture per traffic
 * state, one for the trace already travelled, and icons for the start point, end point and car.
 * Every setter returns the same instance, so options can be chained. Any descriptor left unset
 * stays null; only the line width has a default, 40.
 */
package com.solvemex.map.api.sctx;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * 绘制路线配置类
 */
public class RouteOverlayOptions {

    /**
     * 路线颜色资源
     */
    private BitmapDescriptor slowTrafficRes;
    /**
     * Texture for route sections with smooth traffic.
     */
    private BitmapDescriptor smoothTrafficRes;
    /**
     * Texture for route sections with jammed traffic.
     */
    private BitmapDescriptor jamTrafficRes;

    /**
     * 已走过的轨迹
     */
    private BitmapDescriptor passedTraceRes;

    /**
     * Texture for very jammed sections, a level separate from jamTrafficRes.
     */
    private BitmapDescriptor veryJamTrafficRes;

    // 未知轨迹
    private BitmapDescriptor unknownTrafficRes;

    /**
     * 起点
     */
    private BitmapDescriptor startPointIcon;
    /**
     * 终点
     */
    private BitmapDescriptor endPointIcon;
    /**
     * 小车图标
     */
    private BitmapDescriptor carIcon;

    /**
     * 路线线的宽度
     */
    private float routeLineWidth = 40;

    public BitmapDescriptor getCarIcon() {
        return carIcon;
    }

    public BitmapDescriptor getEndPointIcon() {
        return endPointIcon;
    }

    public BitmapDescriptor getJamTrafficRes() {
        return jamTrafficRes;
    }

    public BitmapDescriptor getPassedTraceRes() {
        return passedTraceRes;
    }

    /**
     * Returns 40 until setRouteLineWidth is called. The value is not range-checked, so a zero or
     * negative width passes through unchanged.
     */
    public float getRouteLineWidth() {
        return routeLineWidth;
    }

    public BitmapDescriptor getSlowTrafficRes() {
        return slowTrafficRes;
    }

    public BitmapDescriptor getSmoothTrafficRes() {
        return smoothTrafficRes;
    }

    public BitmapDescriptor getStartPointIcon() {
        return startPointIcon;
    }

    public BitmapDescriptor getUnknownTrafficRes() {
        return unknownTrafficRes;
    }

    public BitmapDescriptor getVeryJamTrafficRes() {
        return veryJamTrafficRes;
    }

    /**
     * Returns this rather than a copy, so a chain such as new
     * RouteOverlayOptions().setCarIcon(a).setStartPointIcon(b) configures one object.
     */
    public RouteOverlayOptions setCarIcon(BitmapDescriptor carIcon) {
        this.carIcon = carIcon;
        return this;
    }

    public RouteOverlayOptions setEndPointIcon(BitmapDescriptor endPointIcon) {
        this.endPointIcon = endPointIcon;
        return this;
    }

    public RouteOverlayOptions setJamTrafficRes(BitmapDescriptor jamTrafficRes) {
        this.jamTrafficRes = jamTrafficRes;
        return this;
    }

    public RouteOverlayOptions setPassedTraceRes(BitmapDescriptor passedTraceRes) {
        this.passedTraceRes = passedTraceRes;
        return this;
    }

    public RouteOverlayOptions setRouteLineWidth(float routeLineWidth) {
        this.routeLineWidth = routeLineWidth;
        return this;
    }

    public RouteOverlayOptions setSlowTrafficRes(BitmapDescriptor slowTrafficRes) {
        this.slowTrafficRes = slowTrafficRes;
        return this;
    }

    public RouteOverlayOptions setSmoothTrafficRes(BitmapDescriptor smoothTrafficRes) {
        this.smoothTrafficRes = smoothTrafficRes;
        return this;
    }

    public RouteOverlayOptions setStartPointIcon(BitmapDescriptor startPointIcon) {
        this.startPointIcon = startPointIcon;
        return this;
    }

    public RouteOverlayOptions setUnknownTrafficRes(BitmapDescriptor unknownTrafficRes) {
        this.unknownTrafficRes = unknownTrafficRes;
        return this;
    }

    public RouteOverlayOptions setVeryJamTrafficRes(BitmapDescriptor veryJamTrafficRes) {
        this.veryJamTrafficRes = veryJamTrafficRes;
        return this;
    }
}

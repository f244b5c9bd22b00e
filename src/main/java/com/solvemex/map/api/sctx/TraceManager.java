/*
 * Draws the travelled part of a route on an AMap as textured polylines and keeps state so the
 * trace can be extended piece by piece. mTraceLatlngs records every point drawn so far, so each
 * new batch or single point can join onto the previous end. mTrancePolylines keeps every polyline
 * added so they can all be removed later. Call setPassTraceResAndWidth before drawing, because the
 * texture and width are read at draw time and start as null and 0.
 */
package com.solvemex.map.api.sctx;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 已走过轨迹的管理
 */
public class TraceManager {

    /**
     * 经过的轨迹
     */
    private BitmapDescriptor mPassTraceRes;
    /**
     * 地图
     */
    private AMap mAMap;
    /**
     * 轨迹
     */
    private List<Polyline> mTrancePolylines;
    /**
     * 轨迹的点
     */
    private List<LatLng> mTraceLatlngs;

    /**
     * Stays 0 until setPassTraceResAndWidth runs; lines drawn before that use a width of 0.
     */
    private float mRouteLineWidth;

    public TraceManager(AMap amap) {
        mAMap = amap;
        mTrancePolylines = new ArrayList<Polyline>();
        mTraceLatlngs = new ArrayList<LatLng>();
    }

    /**
     * 清除已经绘制的轨迹
     */
    public void clearPassedTrace() {

        // Removes each polyline from the map; clearing only the list would leave the lines drawn.
        for (Polyline polyline : mTrancePolylines) {
            polyline.remove();
        }

        // mTraceLatlngs is left untouched here, so a later append still joins onto the last
        // recorded point. drawPassedTrace is the path that resets both lists.
        mTrancePolylines.clear();
    }

    public void destroy() {
        clearPassedTrace();
    }

    public void drawMultiPassedTrace(List<com.amap.api.maps.model.LatLng> mcLatLngs) {

        if (mcLatLngs == null || mcLatLngs.size() == 0) {
            return;
        }

        if (mTraceLatlngs.size() == 0) { // 添加第一个轨迹的时候，不需要判断相等情况

            PolylineOptions mTracePolylineOptions = new PolylineOptions();

            mTracePolylineOptions.setCustomTexture(mPassTraceRes).width(mRouteLineWidth);
            mTracePolylineOptions.addAll(mcLatLngs);
            mTraceLatlngs.addAll(mcLatLngs);

            Polyline mPolyoption = mAMap.addPolyline(mTracePolylineOptions);
            mPolyoption.setZIndex(2); // 设置玩家轨迹的ZIndex

            if (mPolyoption != null) {
                mTrancePolylines.add(mPolyoption);
            }
        } else {

            // Example: if the recorded end is A and the new points are [B, C], the polyline is A,
            // B, C. If the new points are [A, C], the polyline is A, C, so the joining point is
            // not doubled.
            PolylineOptions mTracePolylineOptions = new PolylineOptions();

            // 原来的最后一个点
            LatLng endOldLatlng = mTraceLatlngs.get(mTraceLatlngs.size() - 1);

            // 第一个不是原来的终点，则连接一下新旧轨迹
            if (!endOldLatlng.equals(mcLatLngs.get(0))) {
                mTracePolylineOptions.add(endOldLatlng); // 新旧轨迹的连接
            }

            mTracePolylineOptions.addAll(mcLatLngs);

            mTracePolylineOptions.setCustomTexture(mPassTraceRes).width(mRouteLineWidth);

            Polyline mPolyoption = mAMap.addPolyline(mTracePolylineOptions);

            mPolyoption.setZIndex(2);

            if (mPolyoption != null) {
                mTrancePolylines.add(mPolyoption);
            }

            // Only the new points are recorded, and only after the polyline is built, so the
            // joining point is never stored twice.
            mTraceLatlngs.addAll(mcLatLngs);
        }
    }

    /**
     * 绘制轨迹
     *
     * @param latlngs
     */
    public void drawPassedTrace(List<com.amap.api.maps.model.LatLng> latlngs) {

        if (latlngs == null || latlngs.size() == 0) {
            return;
        }

        // Removes every existing trace polyline and forgets all recorded points, then draws the
        // new list as one polyline.
        clearPassedTrace();

        mTraceLatlngs.clear();

        PolylineOptions mTracePolylineOptions = new PolylineOptions();

        mTracePolylineOptions.setCustomTexture(mPassTraceRes).width(mRouteLineWidth);

        mTracePolylineOptions.addAll(latlngs);

        mTraceLatlngs.addAll(latlngs);

        Polyline mPolyoptionTraces = mAMap.addPolyline(mTracePolylineOptions);

        mPolyoptionTraces.setZIndex(2); // 设置玩家轨迹的ZIndex

        if (mPolyoptionTraces != null) {
            mTrancePolylines.add(mPolyoptionTraces);
        }
    }

    public void drawSinglePointPassedTrace(LatLng latLng) {

        // With no recorded point, the first point is only stored, because a line needs two ends.
        if (mTraceLatlngs != null && mTraceLatlngs.size() != 0) {

            LatLng endLatlng = mTraceLatlngs.get(mTraceLatlngs.size() - 1);

            // A repeat of the last point is dropped entirely; it is neither drawn nor recorded.
            if (endLatlng.equals(latLng)) {
                return;
            }

            PolylineOptions mTracePolylineOption = new PolylineOptions();
            mTracePolylineOption.setCustomTexture(mPassTraceRes).width(mRouteLineWidth);
            // Each call adds one two-point polyline from the previous end to the new point.
            mTracePolylineOption.add(endLatlng, latLng);

            Polyline mPolyoption = mAMap.addPolyline(mTracePolylineOption);
            mPolyoption.setZIndex(2); // 设置玩家轨迹的ZIndex

            if (mPolyoption != null) {
                mTrancePolylines.add(mPolyoption);
            }

        }
        mTraceLatlngs.add(latLng);
    }

    /**
     * 设置走过的轨迹的图片与宽度
     *
     * @param passTraceRes
     * @param routeLineWidth
     */
    public void setPassTraceResAndWidth(BitmapDescriptor passTraceRes, float routeLineWidth) {
        mPassTraceRes = passTraceRes;
        mRouteLineWidth = routeLineWidth;
    }
}

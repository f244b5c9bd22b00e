/*
 * Holds a circular search area (a center latitude and longitude plus a radius in meters) and
 * whether results are sorted by distance; DaimlerSearchManager reads these through the getters to
 * build the map SDK's own search bound.
 */
package com.solvemex.map.api.search;

public class SearchBound {

    /**
     * 中心点纬度
     */
    private double centerLat;
    /**
     * 中心点经度
     */
    private double centerLng;
    /**
     * 查询半径
     */
    private int radiusInMeters;
    /**
     * 是否按距离排序
     */
    private boolean isDistanceSort = true;

    /**
     * Leaves distance sorting at its default of true; use the four-argument constructor to turn it
     * off.
     */
    public SearchBound(double centerLat, double centerLng, int radiusInMeters) {
        this.centerLat = centerLat;
        this.centerLng = centerLng;
        this.radiusInMeters = radiusInMeters;
    }

    public SearchBound(double centerLat, double centerLng, int radiusInMeters, boolean isDistanceSort) {
        this.centerLat = centerLat;
        this.centerLng = centerLng;
        this.radiusInMeters = radiusInMeters;
        this.isDistanceSort = isDistanceSort;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public int getRadiusInMeters() {
        return radiusInMeters;
    }

    public boolean isDistanceSort() {
        return isDistanceSort;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public void setDistanceSort(boolean distanceSort) {
        isDistanceSort = distanceSort;
    }

    public void setRadiusInMeters(int radiusInMeters) {
        this.radiusInMeters = radiusInMeters;
    }
}

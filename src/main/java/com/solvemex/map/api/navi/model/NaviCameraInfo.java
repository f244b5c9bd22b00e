/*
 * Immutable camera record that gives two source layouts one shape: NaviCamera with x/y and
 * distance, and RouteCamera with longitude/latitude and no distance. Values are copied once in a
 * constructor and exposed only through getters.
 */
package com.solvemex.map.api.navi.model;

public class NaviCameraInfo {
    private double x; /* x 当前位置的经度 */
    private double y; /* y 当前位置的纬度 */
    private int cameraType; /* 摄像头类型 */
    private int cameraSpeed; /* 摄像头限速 */
    private int cameraDistance; /* 摄像头距离 */

    /**
     * Distance comes first here, unlike the field order, so callers must pass it before the
     * coordinates.
     */
    public NaviCameraInfo(int cameraDistance, double x, double y, int cameraType, int cameraSpeed) {
        this.x = x;
        this.y = y;
        this.cameraType = cameraType;
        this.cameraSpeed = cameraSpeed;
        this.cameraDistance = cameraDistance;
    }

    /**
     * Copies the primitive fields, so later writes to the public fields of the NaviCamera do not
     * reach this object.
     */
    public NaviCameraInfo(NaviCamera aMapCameraInfo) {
        this.x = aMapCameraInfo.x;
        this.y = aMapCameraInfo.y;
        this.cameraType = aMapCameraInfo.cameraType;
        this.cameraSpeed = aMapCameraInfo.cameraSpeed;
        this.cameraDistance = aMapCameraInfo.cameraDistance;
    }

    /**
     * RouteCamera carries no distance, so it is fixed at 0; longitude maps to x and latitude to y.
     */
    public NaviCameraInfo(RouteCamera camera) {
        this.x = camera.longitude;
        this.y = camera.latitude;
        this.cameraType = camera.cameraType;
        this.cameraSpeed = camera.cameraSpeed;
        this.cameraDistance = 0;
    }

    public int getCameraDistance() {
        return cameraDistance;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }

    public int getCameraType() {
        return cameraType;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

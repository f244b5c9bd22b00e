// Stand-in for the map SDK (com.amap.api), which cannot run here: a traffic camera ahead (the stand-in reports none).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
    private int cameraDistance;
    private double x;
    private double y;
    private int cameraType;
    private int cameraSpeed;

    public int getCameraDistance() {
        return cameraDistance;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getCameraType() {
        return cameraType;
    }

    public int getCameraSpeed() {
        return cameraSpeed;
    }
}

package com.solvemex.map.api.navi.model;

/**
 * 路线测算,
 */
public class RouteCamera {
    public double longitude; /* x 当前位置的经度 */
    public double latitude; /* y 当前位置的纬度 */
    public int cameraType; /* 摄像头类型 */
    public int cameraSpeed; /* 摄像头限速 */
}

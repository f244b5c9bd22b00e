package com.solvemex.map.api.navi.model;

public class NaviCamera{
    public double x; /* x 当前位置的经度 */
    public double y; /* y 当前位置的纬度 */
    public int cameraType; /* 摄像头类型 */
    public int cameraSpeed; /* 摄像头限速 */
    public int cameraDistance; /* 摄像头距离 */
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: live guidance figures; the stand-in never reports any, the app only passes them on.
package com.amap.api.navi.model;

public class NaviInfo {
}

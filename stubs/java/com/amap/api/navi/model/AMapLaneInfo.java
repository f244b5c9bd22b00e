// Stand-in for the map SDK (com.amap.api), which cannot run here: lane guidance; the stand-in never shows any, the app only passes it on.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}

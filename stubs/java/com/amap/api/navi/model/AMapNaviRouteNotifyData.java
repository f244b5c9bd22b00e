// Stand-in for the map SDK (com.amap.api), which cannot run here: a route notice; the stand-in never sends any.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}

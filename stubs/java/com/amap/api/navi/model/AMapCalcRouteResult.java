// Stand-in for the map SDK (com.amap.api), which cannot run here: the outcome of a route calculation; type 0 is a calculation the app asked for.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int calcRouteType;

    public AMapCalcRouteResult(int calcRouteType) {
        this.calcRouteType = calcRouteType;
    }

    public int getCalcRouteType() {
        return calcRouteType;
    }
}

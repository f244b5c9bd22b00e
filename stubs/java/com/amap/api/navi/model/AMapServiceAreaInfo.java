// Stand-in for the map SDK (com.amap.api), which cannot run here: a service area ahead (the stand-in reports none).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
    private int remainDist;
    private int type;
    private String name;

    public int getRemainDist() {
        return remainDist;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: the vehicle used for route restrictions, only stored.
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carNumber;
    private String carType;
    private boolean restriction;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }
}

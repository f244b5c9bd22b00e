// Stand-in for the map SDK (com.amap.api), which cannot run here: an area of interest around a reverse-geocoded point (the places table has none).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private String aoiName;
    private LatLonPoint aoiCenterPoint;

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: a sub-place of a POI (the places table has none).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class SubPoiItem {
    private String poiId;
    private LatLonPoint latLonPoint;
    private String title;
    private String snippet;
    private String subName;

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getSubName() {
        return subName;
    }
}

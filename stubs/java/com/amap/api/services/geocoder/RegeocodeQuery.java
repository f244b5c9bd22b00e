// Stand-in for the map SDK (com.amap.api), which cannot run here: a reverse-geocode request (point, radius in metres, coordinate type).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;
    private String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    float getRadius() {
        return radius;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}

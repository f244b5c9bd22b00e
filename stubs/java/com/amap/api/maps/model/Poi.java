// Stand-in for the map SDK (com.amap.api), which cannot run here: a named point handed to the navigation page.
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}

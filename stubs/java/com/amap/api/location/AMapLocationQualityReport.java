// Stand-in for the map SDK (com.amap.api), which cannot run here: signal details of a location fix (satellites in use).
package com.amap.api.location;

public class AMapLocationQualityReport {
    int gpsSatellites;

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}

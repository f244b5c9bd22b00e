// Stand-in for the map SDK (com.amap.api), which cannot run here: receives the locations an AMapLocationClient reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

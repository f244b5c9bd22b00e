// Stand-in for the map SDK (com.amap.api), which cannot run here: reports the device location configured by the system properties amap.location.lat/lng (and optional amap.location.city/cityCode/address), once or every interval, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocationClientOption current = option;
            AMapLocation location = locate(current.needAddress);
            for (AMapLocationListener listener : new ArrayList<>(listeners)) {
                listener.onLocationChanged(location);
            }
            if (!current.onceLocationLatest) {
                handler.postDelayed(this, current.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    /** Adds a listener; one listener is kept once. */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    /** Starts (or restarts) reporting: the first report is posted at once. */
    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /**
     * A fix at the configured point. With an address, city, city code and address come from their
     * properties, or else from the nearest place in amap/places.csv; district code and POI name come
     * from that place when it is in the reported city.
     */
    private static AMapLocation locate(boolean needAddress) {
        LatLng point = LocalPlaces.deviceLocation();
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(point.latitude);
        location.setLongitude(point.longitude);
        location.setTime(System.currentTimeMillis());
        location.locationType = AMapLocation.LOCATION_TYPE_GPS;
        if (needAddress) {
            LocalPlaces.Place nearest = LocalPlaces.nearest(point.latitude, point.longitude);
            location.city = System.getProperty("amap.location.city", nearest == null ? "" : nearest.city);
            location.cityCode = System.getProperty("amap.location.cityCode", nearest == null ? "" : nearest.cityCode);
            location.address = System.getProperty("amap.location.address", nearest == null ? "" : nearest.address);
            if (nearest != null && nearest.cityCode.equals(location.cityCode)) {
                location.adCode = nearest.adCode;
                location.poiName = nearest.name;
            }
        }
        return location;
    }
}

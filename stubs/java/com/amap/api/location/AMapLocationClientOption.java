// Stand-in for the map SDK (com.amap.api), which cannot run here: how an AMapLocationClient reports (interval, once only, with address); the rest is only stored.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public enum GeoLanguage {
        DEFAULT, ZH, EN
    }

    /**
     * These three fields have no getters here and are read only from inside this package, while
     * the SDK's class offers getters such as getInterval and isNeedAddress.
     */
    long interval = 2000;
    boolean needAddress = true;
    boolean onceLocationLatest;
    private boolean locationCacheEnable = true;
    private boolean sensorEnable;
    private long httpTimeOut = 30000;
    private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    private boolean mockEnable = true;
    private boolean gpsFirst;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    /** Milliseconds between reports; at least 1000. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** True makes the client report once and stop (single location with the latest fix). */
    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        this.geoLanguage = geoLanguage;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }
}

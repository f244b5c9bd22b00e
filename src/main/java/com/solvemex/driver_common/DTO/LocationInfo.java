/*
 * Builds a flat location record from either an AMapLocation fix or a DaimlerAddressInfo, and
 * offers a plain getter and setter for each field. Both copy overloads write into one static
 * instance and return it. Every caller therefore shares the same object, and a later copy
 * overwrites the fields seen through earlier results. For AMap input, the city code and name go
 * through RegionCodeManager first and fall back to the raw AMap values when that lookup throws.
 */
package com.solvemex.driver_common.DTO;

import com.amap.api.location.AMapLocation;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.regioncode.RegionCodeManager;

public class LocationInfo {

    /**
     * Neither copy overload writes this field, so the shared instance keeps whatever id was last
     * set through setId, or 0.
     */
    private long id;
    private float accuracy;
    private String adCode;
    private String address;
    private double altitude;
    private String aoiName;
    /**
     * Comes from the AMap bearing or from the DaimlerAddressInfo direction, depending on which
     * copy overload ran last.
     */
    private float bearing;
    private String cityName;
    private String cityCode;
    private String countryName;
    /**
     * Holds the district for AMap input and adName for DaimlerAddressInfo input.
     */
    private String adName;
    private double lat;
    private double lng;
    private String poiName;
    private String provinceName;
    private int satellites;
    /**
     * The full constructor has no parameter for speed, so an instance built that way keeps speed
     * at 0 until setSpeed is called.
     */
    private float speed;


    public LocationInfo() {

    }

    // Shared instance reused by every copy call
    private static LocationInfo mLocation;


    /**
     * Copies every field except id from the AMap fix into the shared instance and returns it. The
     * returned object is the same reference on every call, so callers must keep their own copy if
     * the values must not change.
     */
    public static LocationInfo copy(AMapLocation location) {
        // A null fix is not an error: it returns the last copied location, or null if nothing has
        // been copied yet, and leaves the shared fields untouched.
        if (location == null) {
            if (mLocation == null) {
                return null;
            } else {
                return mLocation;
            }
        }

        // Created lazily on the first non-null input and reused afterwards by both overloads.
        if (mLocation == null) {
            mLocation = new LocationInfo();
        }
        mLocation.setAccuracy(location.getAccuracy());
        mLocation.setAdCode(location.getAdCode());
        mLocation.setAddress(location.getAddress());
        mLocation.setAdName(location.getDistrict());
        mLocation.setAltitude(location.getAltitude());
        mLocation.setAoiName(location.getAoiName());
        mLocation.setBearing(location.getBearing());
        // City code and name come from the region lookup rather than straight from the fix;
        // processCityInfoCode and processCityInfoName handle the fallback.
        mLocation.setCityCode(processCityInfoCode(location));
        mLocation.setCityName(processCityInfoName(location));
        mLocation.setCountryName(location.getCountry());
        mLocation.setLat(location.getLatitude());
        mLocation.setLng(location.getLongitude());
        mLocation.setPoiName(location.getPoiName());
        mLocation.setProvinceName(location.getProvince());
        mLocation.setSatellites(location.getSatellites());
        mLocation.setSpeed(location.getSpeed());

        return mLocation;
    }

    /**
     * Behaves like the AMap overload with the same shared instance, but each field maps one to one
     * from DaimlerAddressInfo with no region lookup. A null argument returns the last copied value
     * or null.
     */
    public static LocationInfo copy(DaimlerAddressInfo info) {
        if (info == null) {
            if (mLocation == null) {
                return null;
            } else {
                return mLocation;
            }
        }

        if (mLocation == null) {
            mLocation = new LocationInfo();
        }
        mLocation.setAccuracy(info.getAccuracy());
        mLocation.setAdCode(info.getAdCode());
        mLocation.setAddress(info.getAddress());
        mLocation.setAdName(info.getAdName());
        mLocation.setAltitude(info.getAltitude());
        mLocation.setAoiName(info.getAoiName());
        mLocation.setBearing(info.getDirection());
        mLocation.setCityCode(info.getCityCode());
        mLocation.setCityName(info.getCityName());
        mLocation.setCountryName(info.getCountryName());
        mLocation.setLat(info.getLat());
        mLocation.setLng(info.getLng());
        mLocation.setPoiName(info.getPoiName());
        mLocation.setProvinceName(info.getProvinceName());
        mLocation.setSatellites(info.getSatellites());
        mLocation.setSpeed(info.getSpeed());

        return mLocation;
    }


    /**
     * Asks RegionCodeManager for region info keyed by the fix's city name, city code and ad code,
     * and returns its cityCode entry. Any exception is printed and replaced by the fix's own city
     * code. That includes the NullPointerException raised when getRegionInfo returns null. The
     * result is the looked-up code when the lookup works and the raw AMap code otherwise.
     */
    public static String processCityInfoCode(AMapLocation aMapLocation) {
        String CityInfoCode = "";
        try {
            CityInfoCode = RegionCodeManager.getInstance().getRegionInfo(
                    aMapLocation.getCity(),
                    aMapLocation.getCityCode(),
                    aMapLocation.getAdCode()).getString("cityCode");
        } catch (Exception e) {
            e.printStackTrace();
            CityInfoCode = aMapLocation.getCityCode();
        }
        return CityInfoCode;
    }


    /**
     * Works like processCityInfoCode but reads the cityName entry, and on any exception falls back
     * to the fix's getCity value.
     */
    public static String processCityInfoName(AMapLocation aMapLocation) {
        String CityInfoName = "";
        try {
            CityInfoName = RegionCodeManager.getInstance().getRegionInfo(
                    aMapLocation.getCity(),
                    aMapLocation.getCityCode(),
                    aMapLocation.getAdCode()).getString("cityName");
        } catch (Exception e) {
            e.printStackTrace();
            CityInfoName = aMapLocation.getCity();
        }
        return CityInfoName;
    }

    /**
     * Sets every field except speed from the arguments; the argument order puts cityName before
     * cityCode.
     */
    public LocationInfo(
            long id,
            float accuracy,
            String adCode,
            String address,
            double altitude,
            String aoiName,
            float bearing,
            String cityName,
            String cityCode,
            String countryName,
            String adName,
            double lat,
            double lng,
            String poiName,
            String provinceName,
            int satellites) {
        this.id = id;
        this.accuracy = accuracy;
        this.adCode = adCode;
        this.address = address;
        this.altitude = altitude;
        this.aoiName = aoiName;
        this.bearing = bearing;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.countryName = countryName;
        this.adName = adName;
        this.lat = lat;
        this.lng = lng;
        this.poiName = poiName;
        this.provinceName = provinceName;
        this.satellites = satellites;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getAoiName() {
        return aoiName;
    }

    public float getBearing() {
        return bearing;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getSatellites() {
        return satellites;
    }

    public float getSpeed() {
        return speed;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

}

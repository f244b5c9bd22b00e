/*
 * Holds one resolved location or place as a mutable record: coordinates, motion readings, POI
 * data, and administrative names and codes. AddressInfoCopyUtils fills it from an AMap location
 * fix, a reverse-geocode result or a POI. It keeps two pairs of city fields: the origin pair as
 * received, and the cityCode/cityName pair, which may be rewritten from a region table. copy makes
 * a separate field-by-field duplicate.
 */
package com.solvemex.map.api.DTO;

public class DaimlerAddressInfo {

    private String poiId;
    private String poiName;
    /**
     * Latitude in degrees. Depending on the source, it is the location fix, the reverse-geocode
     * query point, or a POI's entrance or main point.
     */
    private double lat;
    private double lng;
    private float accuracy;
    private String title;
    private String address;
    /**
     * Effective city code. The transforms first copy originCityCode here, then replace it together
     * with cityName only when the region lookup returns both a non-empty code and a non-empty
     * name.
     */
    private String cityCode;
    private String cityName;
    private String originCityCode;//原生access获取的cityCode。
    private String originCityName;//原生access获取的cityName。
    /**
     * District code, also passed to the region lookup that may rewrite cityCode and cityName.
     */
    private String adCode;
    private String adName;
    private String countryName;
    private String provinceName;
    private double altitude;
    private String aoiName;
    private int satellites;
    /**
     * Bearing of the location fix, copied from AMapLocation.getBearing by the location transform.
     */
    private float direction;
    private float speed;

    /**
     * Builds a new instance and copies each of the twenty fields through its setter. String
     * references are shared rather than duplicated, and a null src throws NullPointerException.
     * The result is always the base type, so a DaimlerSearchAddressInfo passed in loses its extra
     * fields.
     */
    public static DaimlerAddressInfo copy(DaimlerAddressInfo src) {
        DaimlerAddressInfo newObj = new DaimlerAddressInfo();
        newObj.setAccuracy(src.getAccuracy());
        newObj.setPoiId(src.getPoiId());
        newObj.setPoiName(src.getPoiName());
        newObj.setLat(src.getLat());
        newObj.setLng(src.getLng());
        newObj.setTitle(src.getTitle());
        newObj.setAddress(src.getAddress());
        newObj.setCityCode(src.getCityCode());
        newObj.setCityName(src.getCityName());
        newObj.setAdCode(src.getAdCode());
        newObj.setAdName(src.getAdName());
        newObj.setOriginCityName(src.getOriginCityName());
        newObj.setOriginCityCode(src.getOriginCityCode());
        newObj.setCountryName(src.getCountryName());
        newObj.setProvinceName(src.getProvinceName());
        newObj.setAltitude(src.getAltitude());
        newObj.setAoiName(src.getAoiName());
        newObj.setSatellites(src.getSatellites());
        newObj.setDirection(src.getDirection());
        newObj.setSpeed(src.getSpeed());
        return newObj;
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

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Returns the fixed prefix followed by cityCode, so a cityCode of "110100" gives "str110100".
     * A null cityCode yields the prefix followed by "null", through Java string concatenation.
     */
    public String getCustomeCityCode(String businessID) {
        String code = "str";
        return code + cityCode;
    }

    public float getDirection() {
        return direction;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOriginCityCode() {
        return originCityCode;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    public String getPoiId() {
        return poiId;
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

    public String getTitle() {
        return title;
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

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOriginCityCode(String originCityCode) {
        this.originCityCode = originCityCode;
    }

    public void setOriginCityName(String originCityName) {
        this.originCityName = originCityName;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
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

    public void setTitle(String title) {
        this.title = title;
    }
}

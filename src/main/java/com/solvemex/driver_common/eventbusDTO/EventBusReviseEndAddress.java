/*
 * Immutable carrier of a newly chosen destination. Fields are set only by the constructor and read
 * through getters, so every subscriber sees exactly the values the event was posted with.
 */
package com.solvemex.driver_common.eventbusDTO;

/**
 * Posted (sticky) when the driver picks a new destination for the order in service.
 */
public class EventBusReviseEndAddress {
    private String address;
    private String addressDetail;
    private double lat;
    private double lng;
    private String poiId;
    private String cityName;

    /**
     * lat comes before lng, and both are doubles, so swapping them still compiles but puts the
     * point elsewhere.
     */
    public EventBusReviseEndAddress(String address, String addressDetail, double lat, double lng, String poiId, String cityName) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.lat = lat;
        this.lng = lng;
        this.poiId = poiId;
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getCityName() {
        return cityName;
    }
}

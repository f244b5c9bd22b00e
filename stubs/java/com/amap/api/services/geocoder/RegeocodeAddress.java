// Stand-in for the map SDK (com.amap.api), which cannot run here: the address found for a point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    String formatAddress = "";
    String city = "";
    String cityCode = "";
    String adCode = "";
    String district = "";
    final List<PoiItem> pois = new ArrayList<>();
    final List<AoiItem> aois = new ArrayList<>();
    final StreetNumber streetNumber = new StreetNumber();

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getDistrict() {
        return district;
    }

    /** Places within the query radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}

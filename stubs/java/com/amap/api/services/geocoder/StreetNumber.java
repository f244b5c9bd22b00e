// Stand-in for the map SDK (com.amap.api), which cannot run here: street and house number of a reverse-geocoded point (the places table has none).
package com.amap.api.services.geocoder;

public class StreetNumber {
    private String street;
    private String number;

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}

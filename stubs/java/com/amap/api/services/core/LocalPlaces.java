// Stand-in for the map SDK (com.amap.api), which cannot run here: the small table of places (resource /amap/places.csv) that search, reverse geocoding and location answer from, and the configured device position.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LocalPlaces {
    /** Used when amap.location.lat / amap.location.lng are not set: central Beijing. */
    private static final double DEFAULT_LAT = 39.9042;
    private static final double DEFAULT_LNG = 116.4074;

    /** One row of places.csv; its id is "P" and its 1-based row number, e.g. P0003. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String city;
        public final String cityCode;
        public final String adCode;
        public final double lat;
        public final double lng;

        Place(String id, String name, String address, String city, String cityCode, String adCode, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.city = city;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.lat = lat;
            this.lng = lng;
        }

        /** Metres from this place to the point. */
        public int distanceTo(double lat, double lng) {
            return Math.round(AMapUtils.calculateLineDistance(new LatLng(this.lat, this.lng), new LatLng(lat, lng)));
        }

        /** This place as a search result; distance -1 means "no centre". */
        public PoiItem toPoiItem(int distance) {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
            item.cityName = city;
            item.cityCode = cityCode;
            item.adCode = adCode;
            item.distance = distance;
            return item;
        }
    }

    private static List<Place> places;

    private LocalPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) places = Collections.unmodifiableList(load());
        return places;
    }

    public static Place byId(String id) {
        for (Place place : all()) {
            if (place.id.equals(id)) return place;
        }
        return null;
    }

    /** The place closest to the point, or null when the table is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (Place place : all()) {
            int d = place.distanceTo(lat, lng);
            if (d < bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The device position: system properties amap.location.lat / amap.location.lng, else a fixed point. */
    public static LatLng deviceLocation() {
        return new LatLng(doubleProperty("amap.location.lat", DEFAULT_LAT), doubleProperty("amap.location.lng", DEFAULT_LNG));
    }

    private static double doubleProperty(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<Place> load() {
        List<Place> result = new ArrayList<>();
        InputStream in = LocalPlaces.class.getResourceAsStream("/amap/places.csv");
        if (in == null) return result;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            boolean header = true;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (header) {
                    header = false;
                    if (line.startsWith("name,")) continue;
                }
                String[] f = line.split(",", -1);
                if (f.length < 7) continue;
                try {
                    result.add(new Place(String.format(Locale.ROOT, "P%04d", result.size() + 1), f[0].trim(), f[1].trim(), f[2].trim(),
                            f[3].trim(), f[4].trim(), Double.parseDouble(f[5].trim()), Double.parseDouble(f[6].trim())));
                } catch (NumberFormatException ignored) {
                    // a row without usable coordinates is left out
                }
            }
        } catch (IOException ignored) {
            // whatever was read before the failure is kept
        }
        return result;
    }
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: reverse geocoding against amap/places.csv (the nearest place gives address and city), answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Answers reverse geocoding from the local places table instead of the SDK's online service, and
 * posts each answer to the main looper. This stub has no forward-geocoding request, so
 * onGeocodeSearched is never called.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                if (query == null || query.getPoint() == null) {
                    target.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                } else {
                    target.onRegeocodeSearched(new RegeocodeResult(query, reverse(query)), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Address and city of the nearest place; the places within the radius as POIs, nearest first. */
    private static RegeocodeAddress reverse(RegeocodeQuery query) {
        final LatLonPoint p = query.getPoint();
        RegeocodeAddress address = new RegeocodeAddress();
        LocalPlaces.Place nearest = LocalPlaces.nearest(p.getLatitude(), p.getLongitude());
        if (nearest != null) {
            address.formatAddress = nearest.address;
            address.city = nearest.city;
            address.cityCode = nearest.cityCode;
            address.adCode = nearest.adCode;
        }
        List<LocalPlaces.Place> near = new ArrayList<>();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            if (place.distanceTo(p.getLatitude(), p.getLongitude()) <= query.getRadius()) near.add(place);
        }
        Collections.sort(near, Comparator.comparingInt(place -> place.distanceTo(p.getLatitude(), p.getLongitude())));
        for (LocalPlaces.Place place : near) {
            address.pois.add(place.toPoiItem(place.distanceTo(p.getLatitude(), p.getLongitude())));
        }
        return address;
    }
}

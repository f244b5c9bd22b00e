// Stand-in for the map SDK (com.amap.api), which cannot run here: keyword and id search over amap/places.csv (name or address contains the keyword), answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.LocalPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private String extensions = "base";
        private LatLonPoint location;
        private boolean distanceSort;
        private boolean requireSubPois;
        private boolean cityLimit;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is read as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public void requireSubPois(boolean requireSubPois) {
            this.requireSubPois = requireSubPois;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** An empty keyword finds nothing (an empty result, still a success). */
    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final PoiResult result = search(query, bound);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** The place with this id, or null and CODE_AMAP_CLIENT_INVALID_PARAMETER for an unknown id. */
    public void searchPOIIdAsyn(String poiId) {
        final OnPoiSearchListener target = listener;
        final LocalPlaces.Place place = LocalPlaces.byId(poiId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) return;
                if (place == null) {
                    target.onPoiItemSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                } else {
                    target.onPoiItemSearched(place.toPoiItem(-1), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /**
     * Places whose name or address contains the keyword; with cityLimit, only those whose city name,
     * city code or district code equals the query's city; inside the bound when one is set. Distances
     * are measured from the bound's centre or else the query location, and sort the list when asked.
     */
    private static PoiResult search(Query q, SearchBound b) {
        List<PoiItem> hits = new ArrayList<>();
        String keyword = q == null || q.query == null ? "" : q.query.trim();
        if (keyword.isEmpty()) return new PoiResult(hits);
        LatLonPoint center = b != null ? b.center : q.location;
        boolean sort = b != null ? b.distanceSort : q.distanceSort;
        String city = q.city == null ? "" : q.city.trim();
        for (LocalPlaces.Place place : LocalPlaces.all()) {
            if (!place.name.contains(keyword) && !place.address.contains(keyword)) continue;
            if (q.cityLimit && !city.isEmpty()
                    && !city.equals(place.city) && !city.equals(place.cityCode) && !city.equals(place.adCode)) continue;
            int distance = center == null ? -1 : place.distanceTo(center.getLatitude(), center.getLongitude());
            if (b != null && center != null && distance > b.radiusInMeters) continue;
            hits.add(place.toPoiItem(distance));
        }
        if (center != null && sort) {
            Collections.sort(hits, Comparator.comparingInt(PoiItem::getDistance));
        }
        int size = q.pageSize > 0 ? q.pageSize : 20;
        int from = (Math.max(q.pageNum, 1) - 1) * size;
        if (from >= hits.size()) return new PoiResult(new ArrayList<PoiItem>());
        return new PoiResult(hits.subList(from, Math.min(hits.size(), from + size)));
    }
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: straight-line (haversine) distances from each origin to the destination, answered on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private final List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public DistanceQuery() {
        }

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins.clear();
            if (origins != null) this.origins.addAll(origins);
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /**
         * Stored but never read in this stub.
         */
        public void setType(int type) {
            this.type = type;
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
        this.context = context;
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /** Without a destination the result is empty and the code is CODE_AMAP_CLIENT_INVALID_PARAMETER. */
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final OnDistanceSearchListener target = listener;
        final List<DistanceItem> items = new ArrayList<>();
        final boolean valid = query != null && query.destination != null;
        if (valid) {
            LatLng to = new LatLng(query.destination.getLatitude(), query.destination.getLongitude());
            for (LatLonPoint origin : query.origins) {
                // Each item is the straight-line distance from one origin, whatever type the query
                // set; in the SDK the driving type measures the distance along roads.
                items.add(new DistanceItem(AMapUtils.calculateLineDistance(
                        new LatLng(origin.getLatitude(), origin.getLongitude()), to)));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onDistanceSearched(new DistanceResult(items),
                        valid ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            }
        });
    }
}

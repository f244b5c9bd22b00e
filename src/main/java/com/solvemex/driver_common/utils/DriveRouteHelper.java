/*
 * Plans a driving route from the driver's stored location to the order's target, using the map
 * service's asynchronous route search. On success, the first path's distance and duration are
 * posted on the default EventBus and the path is drawn through SctxUtil. The destination is kept
 * in instance fields, and the callback reads them when the answer arrives. Those fields must
 * therefore still hold the target of that search.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusDistanceDuration;
import com.solvemex.map.api.sctx.SctxUtil;

import org.greenrobot.eventbus.EventBus;

public class DriveRouteHelper {

    private Context context;
    private SctxUtil sctxUtil;
    /**
     * Destination of the latest request, read by the route callback when drawing.
     */
    private double destLatitude, destLongitude;
    private String destPoiId;
    private RouteSearch routeSearch;


    public DriveRouteHelper(Context activityContext, SctxUtil sctxUtil) {
        this.context = activityContext;
        this.sctxUtil = sctxUtil;
        routeSearch = new RouteSearch(activityContext);
    }

    public void calculateDriveRoute(Order order) {
        // Status 9 targets the order's start point. Every other status uses getNewDestination(),
        // which must then be non-null.
        if (order.getOrderStatus() == 9) {
            destLatitude = order.getStartLt();
            destLongitude = order.getStartLg();
            destPoiId = order.getStartPoiId();
        } else {
            Order.Destination destination = order.getNewDestination();
            destLatitude = destination.getEndLt();
            destLongitude = destination.getEndLg();
            destPoiId = destination.getEndPoiId();
        }
        // The start point is the last location saved in DriverSharedPrefs, not a fresh fix. It is
        // copied into locals so the callback draws from the same point the search used.
        LocationInfo currentLocation = DriverSharedPrefs.getLocationInfo();
        double currentLatitude = currentLocation.getLat();
        double currentLongitude = currentLocation.getLng();
        Log.i("cmcm", "calculateDriveRoute");
        // Each call sets a new listener on the shared RouteSearch, replacing the one set before.
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

                // 1000 is treated as success. A successful result with no paths is dropped without
                // any log.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        // Only the first path is reported and drawn.
                        DrivePath drivePath = result.getPaths().get(0);
                        EventBus.getDefault().post(new EventBusDistanceDuration(drivePath.getDistance(), drivePath.getDuration()));
                        sctxUtil.drawDriveRoute(new LatLng(currentLatitude, currentLongitude), new LatLng(destLatitude, destLongitude), drivePath);
                    }
                } else {
                    // Any error code other than 1000 is logged. The search is not repeated here;
                    // the next call to calculateDriveRoute starts a new one.
                    Log.w("cmcm", "calculateDriveRoute failed, errorCode=" + errorCode);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(currentLatitude, currentLongitude), new LatLonPoint(destLatitude, destLongitude));
        // The POI id is sent along with the destination coordinates.
        fromAndTo.setDestinationPoiID(destPoiId);

        // Passes mode 2 as is, with no via points, no areas to avoid and no road to avoid.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                fromAndTo, 2, null, null, "");
        // Returns at once; the answer arrives later through onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(query);
    }
}

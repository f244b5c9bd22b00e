/*
 * Draws a driving path on the map through RouteOverlay2 and supplies its start and end drawables.
 * addStartAndEndMarker is overridden with an empty body, so that step places no markers.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import app.driver.common.R;

public class DriveRouteOverlay extends RouteOverlay2 {

    public DriveRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                             LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context, amap, drivePath, startPoint, endPoint);
    }

    @Override
    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_start);
    }

    @Override
    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.drawable.route_end);
    }

    /**
     * Left empty, so the start and end bitmaps above are not placed by this step.
     */
    @Override
    protected void addStartAndEndMarker() {
        // 不添加起终点标记
    }
}

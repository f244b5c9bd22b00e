package com.solvemex.driver_common.utils;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving path on the map: the points of every step joined into one polyline, plus
 * the start and end markers of RouteOverlay (subclasses may leave them out).
 */
public class RouteOverlay2 extends RouteOverlay {

    private final DrivePath drivePath;
    private final List<LatLng> latLngsOfPath = new ArrayList<>();
    private boolean isColorfulline = true;

    public RouteOverlay2(Context context, AMap amap, DrivePath drivePath,
                         LatLonPoint startPoint, LatLonPoint endPoint) {
        super(context);
        this.mAMap = amap;
        this.drivePath = drivePath;
        this.startPoint = toLatLng(startPoint);
        this.endPoint = toLatLng(endPoint);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Whether the line is drawn in the traffic colour (true) or in the plain drive colour.
     */
    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    /**
     * The path's points in driving order, filled by addToMap.
     */
    public List<LatLng> getLatLngsOfPath() {
        return latLngsOfPath;
    }

    public void addToMap() {
        latLngsOfPath.clear();
        if (startPoint != null) {
            latLngsOfPath.add(startPoint);
        }
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() == null) {
                    continue;
                }
                for (LatLonPoint point : step.getPolyline()) {
                    latLngsOfPath.add(toLatLng(point));
                }
            }
        }
        if (endPoint != null) {
            latLngsOfPath.add(endPoint);
        }
        mLatLngs.clear();
        mLatLngs.addAll(latLngsOfPath);
        addPolyLine(new PolylineOptions()
                .addAll(latLngsOfPath)
                .width(getRouteWidth())
                .color(isColorfulline ? android.graphics.Color.parseColor("#FF12BE6D") : getDriveColor()));
        addStartAndEndMarker();
    }
}

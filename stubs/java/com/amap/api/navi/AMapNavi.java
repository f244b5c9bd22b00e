// Stand-in for the map SDK (com.amap.api), which cannot run here: navigation; a calculated drive route is the straight line through the given points, and startNavi reports start and, after the drive time at the set speed, arrival, all on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LocalPlaces;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /** startNavi type for navigation that follows the device (GPS). */
    public static final int GPSNaviMode = 1;
    /** startNavi type for simulated driving along the route. */
    public static final int EmulatorNaviMode = 2;
    /** Reported with onCalculateRouteFailure when a route lacks a start or an end. */
    private static final int ROUTE_ERROR_NO_POINTS = -1;
    /** Speed assumed for navigation that follows the device, km/h. */
    private static final int DRIVING_SPEED_KMH = 40;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object naviToken = new Object();
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private List<LatLng> route;
    private int routeCount;
    private int emulatorSpeedKmh = DRIVING_SPEED_KMH;
    private int connectionTimeout;
    private int soTimeout;
    private boolean speaking = true;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    /** Drops the shared instance: its pending reports and listeners go with it. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    /** The device's Android id, or "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Packs the preferences into one strategy value (bit flags, in argument order); routes here ignore it. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway,
                               boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Route from the first start point through the way points to the first end point. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            reportFailure();
            return false;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(from.get(0)));
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) points.add(toLatLng(p));
        }
        points.add(toLatLng(to.get(0)));
        reportRoute(points);
        return true;
    }

    /** Route from the device position through the way places to the place with that id (see amap/places.csv). */
    public boolean calculateDriveRoute(String toPoiId, List<String> wayPoiIds, int strategy) {
        LocalPlaces.Place end = LocalPlaces.byId(toPoiId);
        if (end == null) {
            reportFailure();
            return false;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(LocalPlaces.deviceLocation());
        if (wayPoiIds != null) {
            for (String id : wayPoiIds) {
                LocalPlaces.Place way = LocalPlaces.byId(id);
                if (way != null) points.add(new LatLng(way.lat, way.lng));
            }
        }
        points.add(new LatLng(end.lat, end.lng));
        reportRoute(points);
        return true;
    }

    /**
     * Starts navigation on the last calculated route: onStartNavi now, then after the drive time
     * onArriveDestination (and onEndEmulatorNavi for EmulatorNaviMode). False without a route.
     */
    public boolean startNavi(final int naviType) {
        if (route == null) return false;
        handler.removeCallbacksAndMessages(naviToken);
        double metres = 0;
        for (int i = 1; i < route.size(); i++) {
            metres += AMapUtils.calculateLineDistance(route.get(i - 1), route.get(i));
        }
        int speedKmh = naviType == EmulatorNaviMode ? emulatorSpeedKmh : DRIVING_SPEED_KMH;
        long driveMillis = Math.round(metres / (speedKmh / 3.6) * 1000);
        long now = SystemClock.uptimeMillis();
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) listener.onStartNavi(naviType);
            }
        }, naviToken, now);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onArriveDestination();
                    if (naviType == EmulatorNaviMode) listener.onEndEmulatorNavi();
                }
            }
        }, naviToken, now + driveMillis);
        return true;
    }

    /** Stops navigation: no arrival is reported. */
    public void stopNavi() {
        handler.removeCallbacksAndMessages(naviToken);
    }

    /** km/h for EmulatorNaviMode. */
    public void setEmulatorNaviSpeed(int speed) {
        if (speed > 0) emulatorSpeedKmh = speed;
    }

    public void setConnectionTimeout(int timeout) {
        connectionTimeout = timeout;
    }

    public void setSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    private void reportRoute(List<LatLng> points) {
        route = points;
        final int routeId = ++routeCount;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[]{routeId});
                    listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0));
                }
            }
        });
    }

    private void reportFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteFailure(ROUTE_ERROR_NO_POINTS);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult(0));
                }
            }
        });
    }

    private static LatLng toLatLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: smooth movement of a marker along points; it keeps the path and puts the marker at its first point, and when started moves it point by point over the total duration on the main thread, telling the listener the distance left.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    public interface MoveListener {
        void move(double distance);
    }

    private final AMap map;
    private final Marker marker;
    private final List<LatLng> points = new ArrayList<>();
    private int totalDuration;
    private MoveListener moveListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (index >= points.size() - 1) {
                return;
            }
            index++;
            if (marker != null) {
                marker.setPosition(points.get(index));
            }
            double left = 0;
            for (int i = index; i < points.size() - 1; i++) {
                left += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            }
            if (moveListener != null) {
                moveListener.move(left);
            }
            handler.postDelayed(this, stepMillis());
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.map = map;
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        index = 0;
        if (marker != null && !this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    /** In seconds. */
    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public int getIndex() {
        return index;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        handler.postDelayed(step, stepMillis());
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public void destroy() {
        stopMove();
        points.clear();
        moveListener = null;
    }

    private long stepMillis() {
        return totalDuration * 1000L / Math.max(1, points.size() - 1);
    }
}

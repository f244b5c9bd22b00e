/*
 * Static helpers for moving car markers: a heading between two coordinates, zoom levels derived
 * from a distance, a bounding box around points, and checks for nearness and for visibility in the
 * current viewport.
 */
package com.solvemex.map.api.maps.smoothmovement;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;

import happiness.sdk.basis.tool.utils.DeviceUtil;

import java.util.List;

public class SmoothmovementUtil {
    public static final int[] SCALE = new int[]{10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};

    /**
     * Uses raw degree differences from lng1 to lng2. North gives 0, west 90, south 180 and east
     * -90, rising counter-clockwise within -90 to 270; for example +1 longitude and -1 latitude
     * gives 270 - 45 = 225.
     */
    public static double computeAngle(LatLng lng1, LatLng lng2) {
        double x = lng1.longitude - lng2.longitude;
        double y = lng1.latitude - lng2.latitude;
        Math.sqrt(x * x + y * y);
        double x1 = lng2.longitude - lng1.longitude;
        double y1 = lng2.latitude - lng1.latitude;
        // A zero longitude step gives 180 unless the latitude step is positive, so identical
        // points also give 180.
        if (x1 == 0.0d) {
            if (y1 > 0.0d) {
                return 0.0d;
            }
            return 180.0d;
        }
        double ret = Math.atan(y1 / x1) * 180.0d / 3.141592653589793d;
        System.out.println(ret);
        if (x1 >= 0.0d) {
            if (y1 >= 0.0d) {
                return -90.0d + ret;
            }
            return 270.0d + ret;
        } else if (y1 > 0.0d) {
            return 90.0d + ret;
        } else {
            return 90.0d + ret;
        }
    }

    /**
     * Divides by 96, rounds to a whole number and scales by 0.001; for example 480 gives 0.005.
     */
    public static float getLng(float num) {
        return (float) (Math.round(num / 96.0f) * 0.001);
    }

    /**
     * Halves the distance and finds the SCALE interval holding it, where index i maps to zoom 19 -
     * i; for example 300 becomes 150 in [100, 200) at index 3, giving 16 + (200 - 150) / 100 =
     * 16.5.
     */
    public static float getZoomFromDistance(float distance) {
        distance /= 2.0f;
        int above = 19;
        int bottom = 10;
        int top = 10;
        for (int i = 0; i < SCALE.length; i++) {
            if (distance <= 10.0f) {
                return 19.0f;
            }
            if (distance >= 1000000.0f) {
                return 1.0f;
            }
            if (distance >= ((float) SCALE[i]) && distance < ((float) SCALE[i + 1])) {
                bottom = SCALE[i];
                top = SCALE[i + 1];
                above = 19 - i;
            }
        }
        float inZoom = ((float) above) + ((((float) top) - distance) / ((float) (top - bottom)));
        Log.e("inZoom", inZoom + "----------------");
        return inZoom;
    }

    public static float getZoomFromDistance(float distance, AMap mAMap) {
        float inZoom;
        if (mAMap == null) {
            return 1.0f;
        }
        // These bounds use a tenth of the distance, so raw distances up to 100 give 19 and from
        // 10,000,000 give 1.
        float distance2 = distance / 10.0f;
        if (distance2 <= 10.0f) {
            return 19.0f;
        }
        if (distance2 >= 1000000.0f) {
            return 1.0f;
        }
        float zoom = mAMap.getCameraPosition().zoom;
        // Starts as DeviceUtil.pixelsPerCentimeter() times the current metres per pixel. Each zoom step halves or
        // doubles this span until twice the distance lies between span/2 and span. For example,
        // zoom 15, span 400 and target 300 give 15 + 100/200 = 15.5.
        float oneCentimeter = DeviceUtil.pixelsPerCentimeter() * mAMap.getScalePerPixel();
        // A span of zero or less never reaches the target by doubling, so the loop would not end;
        // the current zoom is returned instead.
        if (oneCentimeter <= 0.0f) {
            return zoom;
        }
        float meter = distance * 2.0f;
        while (true) {
            if (oneCentimeter > meter) {
                if (oneCentimeter > meter && oneCentimeter / 2.0f < meter) {
                    inZoom = zoom + ((oneCentimeter - meter) / (oneCentimeter / 2.0f));
                    break;
                }
                oneCentimeter /= 2.0f;
                zoom += 1.0f;
            } else if (oneCentimeter > meter || 2.0f * oneCentimeter <= meter) {
                oneCentimeter *= 2.0f;
                zoom -= 1.0f;
            } else {
                inZoom = zoom - ((meter - oneCentimeter) / oneCentimeter);
                break;
            }
        }
        Log.e("inZoom", inZoom + "++++++++++++");
        return inZoom;
    }

    public static LatLngBounds getZoomFromPoint(List<LatLng> points) {
        // Fewer than two points gives null; identical points give a zero-sized box.
        if (points.size() < 2) {
            return null;
        }
        double xMin = points.get(0).longitude;
        double xMax = points.get(0).longitude;
        double yMax = points.get(0).latitude;
        double yMin = points.get(0).latitude;
        for (LatLng it : points) {
            double x = it.longitude;
            if (xMin > x) {
                xMin = x;
            }
            if (xMax < x) {
                xMax = x;
            }
            double y = it.latitude;
            if (yMax < y) {
                yMax = y;
            }
            if (yMin > y) {
                yMin = y;
            }
        }
        return new LatLngBounds(new LatLng(yMin, xMin), new LatLng(yMax, xMax));
    }

    public static boolean isDistanceClose(LatLng start, LatLng target) {
        // Close means a straight-line distance strictly below 5, so exactly 5 is not close.
        if (AMapUtils.calculateLineDistance(start, target) < 5.0f) {
            return true;
        }
        return false;
    }

    public static boolean isInScreen(AMap mAMap, LatLng target) {
        return mAMap.getProjection().getVisibleRegion().latLngBounds.contains(target);
    }

    /**
     * A null marker or a marker without a position counts as off screen.
     */
    public static boolean isInScreen(AMap mAMap, Marker target) {
        if (target == null || target.getPosition() == null) {
            return false;
        }
        return mAMap.getProjection().getVisibleRegion().latLngBounds.contains(target.getPosition());
    }
}

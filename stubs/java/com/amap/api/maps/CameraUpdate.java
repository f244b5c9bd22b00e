// Stand-in for the map SDK (com.amap.api), which cannot run here: a camera move (new centre, zoom, or a box to fit), made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Holds a requested centre, zoom or box with pixel padding; apply makes the camera itself, fitting
 * a box by a flat metres-per-degree estimate at its mid-latitude, clamping any given or fitted
 * zoom to 3–20, and giving a zero-size box zoom 20.
 */
public final class CameraUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padLeft, padRight, padTop, padBottom;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padLeft, int padRight, int padTop, int padBottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padLeft = padLeft;
        this.padRight = padRight;
        this.padTop = padTop;
        this.padBottom = padBottom;
    }

    /** The camera after this update, for a view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
        if (bounds != null) {
            double lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
            double lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
            double cos = Math.cos(Math.toRadians(lat));
            double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) * AMap.METRES_PER_DEGREE * cos;
            double spanY = (bounds.northeast.latitude - bounds.southwest.latitude) * AMap.METRES_PER_DEGREE;
            int availableX = Math.max(1, widthPx - padLeft - padRight);
            int availableY = Math.max(1, heightPx - padTop - padBottom);
            double neededMetresPerPixel = Math.max(spanX / availableX, spanY / availableY);
            float fitZoom = neededMetresPerPixel <= 0 ? MAX_ZOOM
                    : (float) (Math.log(AMap.EQUATOR_METRES_PER_PIXEL_AT_ZOOM_0 * cos / neededMetresPerPixel) / Math.log(2));
            return new CameraPosition(new LatLng(lat, lng), clamp(fitZoom));
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? clamp(zoom) : current.zoom;
        return new CameraPosition(newTarget, newZoom);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}

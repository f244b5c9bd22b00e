// Stand-in for the map SDK (com.amap.api), which cannot run here: the map object of a MapView; it keeps the markers, lines, polygons and camera set on it and calls its listeners on the main looper.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Web-Mercator scale: metres per pixel at the equator at zoom 0 (256-pixel tiles). */
    static final double EQUATOR_METRES_PER_PIXEL_AT_ZOOM_0 = 156543.03392;
    static final double METRES_PER_DEGREE = 111320.0;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<MultiPointOverlay> multiPointOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.9042, 116.4074), 10f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;
    private CustomMapStyleOptions customMapStyle;
    private boolean trafficEnabled;
    private boolean loadPosted;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Metres one pixel covers at the camera's centre and zoom. */
    public float getScalePerPixel() {
        return (float) metresPerPixel();
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /** Sets the camera now; the change listener hears of it on the main looper. */
    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    /** As moveCamera; the callback's onFinish follows the change listener. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options);
        multiPointOverlays.add(overlay);
        return overlay;
    }

    /** The markers on this map (those not removed), in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved()) result.add(marker);
        }
        return result;
    }

    /** Read-back for tests: the polylines on this map (those not removed), in the order they were added. */
    public List<Polyline> getPolylines() {
        List<Polyline> result = new ArrayList<>();
        for (Polyline polyline : polylines) {
            if (!polyline.isRemoved()) result.add(polyline);
        }
        return result;
    }

    /** Removes every marker, line, polygon and overlay. */
    public void clear() {
        for (Marker marker : markers) marker.remove();
        for (Polyline polyline : polylines) polyline.remove();
        markers.clear();
        polylines.clear();
        polygons.clear();
        multiPointOverlays.clear();
    }

    /** Called by the map views: the map has loaded once it is created; whoever listens then is told. */
    void load() {
        if (loadPosted) return;
        loadPosted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
            }
        });
    }

    /** Called by the map views for every touch on them. */
    void touch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
    }

    /** Called by the map views when they are destroyed: nothing more is reported. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    LatLngBounds visibleBounds() {
        double metresPerPixel = metresPerPixel();
        double halfHeightDegrees = viewHeight() * metresPerPixel / 2 / METRES_PER_DEGREE;
        double halfWidthDegrees = viewWidth() * metresPerPixel / 2
                / (METRES_PER_DEGREE * Math.cos(Math.toRadians(cameraPosition.target.latitude)));
        LatLng c = cameraPosition.target;
        return new LatLngBounds(new LatLng(c.latitude - halfHeightDegrees, c.longitude - halfWidthDegrees),
                new LatLng(c.latitude + halfHeightDegrees, c.longitude + halfWidthDegrees));
    }

    private void changeCamera(CameraUpdate update, final CancelableCallback callback) {
        cameraPosition = update.apply(cameraPosition, viewWidth(), viewHeight());
        final CameraPosition position = cameraPosition;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener != null) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
                if (callback != null) callback.onFinish();
            }
        });
    }

    private double metresPerPixel() {
        return EQUATOR_METRES_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(cameraPosition.target.latitude))
                / Math.pow(2, cameraPosition.zoom);
    }

    /** The view's size once laid out; before that, the screen's, as a map normally fills it. */
    private int viewWidth() {
        if (view != null && view.getWidth() > 0) return view.getWidth();
        DisplayMetrics metrics = view == null ? null : view.getResources().getDisplayMetrics();
        return metrics == null ? 1 : Math.max(1, metrics.widthPixels);
    }

    private int viewHeight() {
        if (view != null && view.getHeight() > 0) return view.getHeight();
        DisplayMetrics metrics = view == null ? null : view.getResources().getDisplayMetrics();
        return metrics == null ? 1 : Math.max(1, metrics.heightPixels);
    }
}

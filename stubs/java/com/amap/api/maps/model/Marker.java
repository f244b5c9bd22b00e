// Stand-in for the map SDK (com.amap.api), which cannot run here: a marker on the map, keeping its options, position, title, icon, angle and visibility; animations end in their final state on the main looper.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final MarkerOptions options;
    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float rotateAngle;
    private float zIndex;
    private boolean visible = true;
    private boolean clickable = true;
    private boolean removed;
    private boolean infoWindowShown;
    private Object object;
    private Animation animation;

    public Marker(MarkerOptions options) {
        this.options = options;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    /** The options this marker was added with. */
    public MarkerOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    /** Takes the marker off its map and drops any animation still running. */
    public void remove() {
        removed = true;
        infoWindowShown = false;
        animationHandler.removeCallbacksAndMessages(null);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Sets the listener of the animation currently set on this marker. */
    public void setAnimationListener(Animation.AnimationListener listener) {
        if (animation != null) {
            animation.setAnimationListener(listener);
        }
    }

    /** Starts the animation set last; one still running on this marker is dropped without an end report. */
    public void startAnimation() {
        if (animation == null || removed) return;
        animationHandler.removeCallbacksAndMessages(null);
        animation.start(this, animationHandler);
    }
}

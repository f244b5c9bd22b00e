// Stand-in for the map SDK (com.amap.api), which cannot run here: a marker animation; it reports its start, and after its duration puts the marker in the end state and reports its end, on the main looper.
package com.amap.api.maps.model.animation;

import android.os.Handler;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.Marker;

public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    long duration;
    Interpolator interpolator;
    AnimationListener listener;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Stand-in hook used by Marker.startAnimation: posts the start report now and the end state plus
     * the end report after the duration, both on the given handler.
     */
    public void start(final Marker marker, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportStart();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(marker);
            }
        }, Math.max(0L, totalDuration()));
    }

    long totalDuration() {
        return duration;
    }

    void reportStart() {
        if (listener != null) listener.onAnimationStart();
    }

    void finish(Marker marker) {
        applyEnd(marker);
        if (listener != null) listener.onAnimationEnd();
    }

    abstract void applyEnd(Marker marker);
}

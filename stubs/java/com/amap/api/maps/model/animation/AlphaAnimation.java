// Stand-in for the map SDK (com.amap.api), which cannot run here: fades a marker; nothing is drawn, so only the timing and reports remain.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    void applyEnd(Marker marker) {
    }
}

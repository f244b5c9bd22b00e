// Stand-in for the map SDK (com.amap.api), which cannot run here: turns a marker from one angle to another.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

public class RotateAnimation extends Animation {
    private final float fromDegree;
    private final float toDegree;

    public RotateAnimation(float fromDegree, float toDegree) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
    }

    @Override
    void applyEnd(Marker marker) {
        marker.setRotateAngle(toDegree);
    }
}

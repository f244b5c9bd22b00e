// Stand-in for the map SDK (com.amap.api), which cannot run here: runs several marker animations together; each member ends in its end state and reports, then the set reports.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    private final boolean shareInterpolator;
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
        this.shareInterpolator = shareInterpolator;
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    public void cleanAnimation() {
        animations.clear();
    }

    /** The set's own duration when one was set, otherwise its longest member's. */
    @Override
    long totalDuration() {
        if (duration > 0) return duration;
        long longest = 0;
        for (Animation animation : animations) {
            longest = Math.max(longest, animation.totalDuration());
        }
        return longest;
    }

    @Override
    void reportStart() {
        for (Animation animation : new ArrayList<>(animations)) {
            animation.reportStart();
        }
        super.reportStart();
    }

    @Override
    void applyEnd(Marker marker) {
        for (Animation animation : new ArrayList<>(animations)) {
            animation.finish(marker);
        }
    }
}

/*
 * Runs a decelerating integer ValueAnimator that starts at once and reports each frame to the
 * caller's listener; animateWidth uses it to tween a view's layout width from its current width to
 * a target over 500 ms.
 */
package com.quaroren.broker.app.widget.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class AnimatorHelper {

    public static void animateValue(int start, int end
            , ValueAnimator.AnimatorUpdateListener listener, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    public static <V extends View> void animateWidth(V v, int end) {
        // Starts from getWidth(), which is 0 before the view is laid out; each frame writes the
        // value into the layout params and reassigns them so a new layout is requested.
        animateValue(v.getWidth(), end, animator -> {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            int value = Integer.valueOf(animator.getAnimatedValue().toString());
            layoutParams.width = value;
            v.setLayoutParams(layoutParams);
        }, 500);
    }

}

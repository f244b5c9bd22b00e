/*
 * Frame placed around a map that stops an enclosing NestedScrollView from taking the map's drag
 * gestures. Once setScrollView has supplied the scroll view, each event except ACTION_UP asks it
 * not to intercept, and ACTION_UP lets it intercept again; this frame never intercepts, so its
 * children still receive every event.
 */
package com.solvemex.driver_common.views.orderDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

public class MapContainer extends FrameLayout {
    private NestedScrollView scrollView;

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP){
                scrollView.requestDisallowInterceptTouchEvent(false);
            }else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false leaves every event flowing to the map and other child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollView != null) {
            // Consumes events that no child handled so they are not passed up to the scroll view
            // while one is set.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }


}

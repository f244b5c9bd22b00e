/*
 * Extends LinearLayoutManager so that some layout and scroll errors are caught and printed instead
 * of thrown, and so that smooth scrolls line the target item up with the start. onLayoutChildren
 * catches only IndexOutOfBoundsException, while scrollVerticallyBy catches any Exception and then
 * reports zero pixels scrolled. Predictive item animations are turned off.
 */
package com.solvemex.driver_common.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; returning 0 tells RecyclerView that no scroll
        // distance was consumed.
        return 0;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call builds a new scroller from the RecyclerView's context and hands it the target
        // position before starting it.
        PositionSmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class PositionSmoothScroller extends LinearSmoothScroller {

        PositionSmoothScroller(Context context) {
            super(context);
        }

        /**
         * The fixed value replaces LinearSmoothScroller's default, which picks the snap side from
         * the scroll direction.
         */
        @Override
        protected int getVerticalSnapPreference() {
            // snap the target item to the start
            return -1;
        }

        /**
         * Delegates with unchanged arguments, so the result is the same as the parent's.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations use.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

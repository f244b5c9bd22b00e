/*
 * Caps a RecyclerView's height at maxHeight, read from XML or set in code, so the list grows with
 * its items only up to that cap.
 */
package com.solvemex.driver_common.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.res.values.StyleableRes;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.MaxHeightRecyclerView);
        // Falls back to the field's current 0 when the attribute is absent. The match_parent and
        // wrap_content constants come back negative, so they leave the cap off.
        maxHeight = a.getLayoutDimension(StyleableRes.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight rather than
        // combining the two. A value of 0 or less passes the parent's spec through.
        int measureSpec = heightSpec;
        if (maxHeight > 0){
            measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, measureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure pass.
        requestLayout();
    }
}

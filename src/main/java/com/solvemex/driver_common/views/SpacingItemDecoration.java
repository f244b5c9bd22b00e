/*
 * Gives every RecyclerView item left, right and bottom spacing of one pixel value, and top spacing
 * only to the first item.
 */
package com.solvemex.driver_common.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView列表空间的间隔
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration{

    //Item 之间的间隔
    private int spacing;

    public SpacingItemDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //低部,右边,左边
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Top is set only at position 0, so neighbouring items are separated by one bottom gap,
        // not two.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}

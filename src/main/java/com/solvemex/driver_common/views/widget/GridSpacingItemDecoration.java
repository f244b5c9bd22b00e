/*
 * Derives each cell's offsets from its column, which is the position modulo spanCount. This
 * matches the grid only while every item spans one column.
 */
package com.solvemex.driver_common.views.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: spacing between columns, spacing2 between rows. With
 * includeEdge the outer edges get the gaps too.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int spacing2;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, int spacing2, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.spacing2 = spacing2;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Each column gets spacing * (spanCount + 1) / spanCount in total. With spanCount 3
            // and spacing 30, left/right are 30/10, 20/20 and 10/30, so every gap and both outer
            // edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing2;
            }
            outRect.bottom = spacing2;
        } else {
            // Here each cell gets spacing * (spanCount - 1) / spanCount: 0/20, 10/10 and 20/0,
            // which leaves 30 between columns and none outside. Top gaps go only on rows after the
            // first.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing2;
            }
        }
    }
}

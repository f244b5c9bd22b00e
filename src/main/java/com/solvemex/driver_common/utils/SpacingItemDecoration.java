/*
 * Adds per-item offsets to a RecyclerView. getItemOffsets skips headers, then picks a helper by
 * layout manager, orientation and span count, and that helper fills outRect from the configured
 * insets. The grid helpers derive row and column from the position, so they assume each item takes
 * one span. Staggered grids get no offsets.
 */
package com.solvemex.driver_common.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 间隔、
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * left and right are the outer horizontal insets and firstRowTop is the first row's top inset;
     * spacing is the gap between items, split as spacing/2 per side, while top and bottom are used
     * differently by each helper.
     */
    private int spacing;
    private int top;
    private int left;
    private int firstRowTop;
    private int right;
    private int bottom;
    private int headerCount;

    public SpacingItemDecoration(int spacing, int top, int left, int firstRowTop, int right, int bottom, int headerCount) {
        this.spacing = spacing;
        this.top = top;
        this.left = left;
        this.firstRowTop = firstRowTop;
        this.right = right;
        this.bottom = bottom;
        this.headerCount = headerCount;
    }

    private void getHorizontalGridOffsets(Rect outRect, int position, int count, int spanCount) {
        // Column count, rounded up: 7 items over 3 spans give 3, because items fill one column
        // before the next.
        int gridCount = (count / spanCount + (count % spanCount == 0 ? 0 : 1));
        int columnIndex = position / spanCount;
        // A value of 1 marks a column's first row and 0 its last; with 3 spans, position 4 gives
        // 2, which is a middle row.
        int rowIndex = (position + 1) % spanCount;
        if (rowIndex == 1) {
            outRect.set(columnIndex == 0 ? left : spacing / 2, firstRowTop, columnIndex == gridCount - 1 ? right : spacing / 2, 0);
        } else if (rowIndex == 0) {
            outRect.set(columnIndex == 0 ? left : spacing / 2, top, columnIndex == gridCount - 1 ? right : spacing / 2, bottom);
        } else {
            outRect.set(columnIndex == 0 ? left : spacing / 2, top, columnIndex == gridCount - 1 ? right : spacing / 2, 0);
        }
    }

    private void getHorizontalListOffsets(Rect outRect, int position, int count) {
        if (position == 0) {
            // Two neighbouring spacing/2 insets add up to spacing; a lone item also takes this
            // branch, so its right side gets spacing/2.
            outRect.set(left, firstRowTop, spacing / 2, bottom);
        } else if (position == count - 1) {
            outRect.set(spacing / 2, firstRowTop, right, bottom);
        } else {
            outRect.set(spacing / 2, firstRowTop, spacing / 2, bottom);
        }
    }

    private void getVerticalGridOffsets(Rect outRect, int position, int count, int spanCount) {
        // Total horizontal inset per cell, the same in every column so that all cells keep equal
        // width.
        int space = (left + right + spacing * (spanCount - 1)) / spanCount;
        int gridCount = (count / spanCount + (count % spanCount == 0 ? 0 : 1));
        int row = position / spanCount;
        int column = position % spanCount + 1;
        // With 3 spans and left=right=spacing=12, space is 16 and the step is -4, so the columns
        // get left/right 12/4, 8/8 and 4/12, leaving 12 at both edges and between cells;
        // spanCount-1 is nonzero because only multi-span grids call this.
        int leftCount = (column - 1) * ((space - right - left) / (spanCount - 1)) + left;
        int rightCount = space - leftCount;
        // Rows below the first have no top inset; each row takes top beneath it, except a last row
        // after the first, which takes bottom.
        if (row == 0) {
            outRect.set(leftCount, firstRowTop, rightCount, top);
        } else {
            outRect.set(leftCount, 0, rightCount, row == gridCount - 1 ? bottom : top);
        }
    }

    /**
     * Only the first item lacks a bottom inset; every later item takes top below it.
     */
    private void getVerticalListOffsets(Rect outRect, int position, int count) {
        if (position == 0)
            outRect.set(left, firstRowTop, right, 0);
        else if (position == count - 1)
            outRect.set(left, firstRowTop, right, top);
        else
            outRect.set(left, firstRowTop, right, top);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view) - headerCount;
        //如果有header那么第一个view就是header,且position == -headerCount
        if (headerCount != 0) {
            // Headers keep the zero offsets that super set.
            if (position < 0)
                return;
        }
        int totalCount = parent.getAdapter().getItemCount();
        // This is checked before LinearLayoutManager because it is that class's subclass; a
        // one-span grid falls back to the list helpers.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            if (LinearLayoutManager.VERTICAL == layoutManager.getOrientation()) {
                if (spanCount != 1) {
                    getVerticalGridOffsets(outRect, position, totalCount, spanCount);
                } else getVerticalListOffsets(outRect, position, totalCount);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                if (spanCount != 1) {
                    getHorizontalGridOffsets(outRect, position, totalCount, spanCount);
                } else {
                    getHorizontalListOffsets(outRect, position, totalCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (LinearLayoutManager.VERTICAL == layoutManager.getOrientation()) {
                getVerticalListOffsets(outRect, position, totalCount);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                getHorizontalListOffsets(outRect, position, totalCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            //这里就不做处理了，根据自己的需求进行设置
        }
    }
}

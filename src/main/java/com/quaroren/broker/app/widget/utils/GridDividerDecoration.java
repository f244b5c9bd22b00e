/*
 * Adds grid dividers to a RecyclerView: getItemOffsets reserves space after each item and onDraw
 * paints there, first with the theme's listDivider drawable and then the same rectangle filled
 * with the given color. The orientation field picks the layout: 1 gives a right gap of
 * dividerWidth and vertical lines, 0 a bottom gap of dividerHeight and horizontal lines, any other
 * value both. Drawn line thickness comes from the drawable's intrinsic size, while the reserved
 * gap comes from the passed widths. includeLast only affects drawing.
 */
package com.quaroren.broker.app.widget.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;
    private int dividerHeight = 1;
    private int dividerWidth = 1;
    //方向
    private int orientation;
    private Paint paint;
    private boolean includeLast = true;

    /**
     * @param orientation     1-横向drawVertical
     * @param dividerWidth  列与列的间隔
     * @param dividerHeight 行与行的间隔
     */
    public GridDividerDecoration(Context context, int orientation, int dividerWidth, int
            dividerHeight, int paintColor, boolean includeLast) {
        // The drawable is read from the theme and used without a null check while drawing, so the
        // theme must provide listDivider.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.orientation = orientation;
        this.divider = a.getDrawable(0);
        this.dividerHeight = dividerHeight;
        this.dividerWidth = dividerWidth;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(paintColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.includeLast = includeLast;
        a.recycle();
    }

    /**
     * 获取RecyclerView列数
     */
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any manager that is neither a GridLayoutManager nor a
        // StaggeredGridLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * True when pos + 1 is a multiple of span (positions 2, 5, 8 for span 3), except in a
     * horizontal staggered grid, which marks positions from the item count rounded down to a
     * multiple of span, so 10 items with span 3 mark only position 9.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isLastColum: for a grid, positions from the count rounded down to a multiple of span
     * count, so 7 items with span 3 mark only position 6.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Counts attached child views, not adapter items. When includeLast is false, the child
        // showing the last adapter item gets no divider.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (!includeLast && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Rectangle under the child, as wide as the child plus its side margins and the
            // drawable's width, and as tall as the drawable.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            // The paint fill covers the drawable just drawn within the same bounds.
            if(this.paint != null){
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (!includeLast && parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Strip to the right of the child, from its top margin to its bottom margin, as wide
            // as the drawable.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            if(this.paint != null){
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Adapter item count, unlike the attached-child count used when drawing; RecyclerView's
        // default getItemOffsets calls this overload with the view's layout position.
        int childCount = parent.getAdapter().getItemCount();
        int spanCount = getSpanCount(parent);
        // For orientation 0 or 1 every branch sets the same rectangle, so only orientation decides
        // the gap; any other value falls through to a right and bottom gap.
        if (isLastRaw(parent, itemPosition, spanCount, childCount)) {
            if (orientation == 1) {// 横向
                outRect.set(0, 0, dividerWidth, 0);
                return;
            } else if (orientation == 0) {
                outRect.set(0, 0, 0, dividerHeight);
                return;
            }
        } else if (isLastColum(parent, itemPosition, spanCount, childCount)) {
            if (orientation == 1) {
                outRect.set(0, 0, dividerWidth, 0);
                return;
            } else if (orientation == 0) {
                outRect.set(0, 0, 0, dividerHeight);
                return;
            }
        } else {
            if (orientation == 1) {
                outRect.set(0, 0, dividerWidth, 0);
                return;
            } else if (orientation == 0) {
                outRect.set(0, 0, 0, dividerHeight);
                return;
            }
        }
        outRect.set(0, 0, dividerWidth, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // Orientation 1 draws only vertical lines, 0 only horizontal ones, and any other value
        // both.
        if (orientation != 1) {
            drawHorizontal(c, parent);
            if (orientation == 0) {
                return;
            }
        }
        drawVertical(c, parent);
    }
}

/*
 * Draws section headers for a RecyclerView from a map of adapter positions to titles.
 * getItemOffsets reserves headerHeight above each item that starts a section and normalOffset
 * above the rest. onDraw paints a header band with its title into that space. onDrawOver pins the
 * current section's header to the top and slides it up as the next section arrives. Nothing is
 * drawn or offset until setTitles supplies the map, headers have zero height until setHeaderHeight
 * is called, and onDrawOver needs a LinearLayoutManager.
 */
package com.solvemex.driver_common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.res.values.ColorRes;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private Paint bgPaint;
    private Paint textPaint;
    private int textPadding = 17;
    private Rect textBounds;
    /**
     * Top offset in pixels for items that do not start a section, converted from the constructor's
     * dp value.
     */
    private int normalOffset;
    /**
     * Header band height in pixels; stays 0 until setHeaderHeight.
     */
    private int headerHeight;
    private Context context;

    /**
     * Header titles keyed by the adapter position where each section starts.
     */
    private SparseArray<String> titles;
    public StickyHeaderDecoration(Context context, int bgColor, float headerHeight) {
        super();
        new ColorDrawable(bgColor);
        normalOffset=  dpToPx(context, headerHeight);
        initPaints(context);
    }

    /**
     * Rounds half away from zero before truncating: at density 2, 8.3 dp gives 17.1 and so 17, and
     * -8.3 dp gives -17.
     */
    public static int dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float value = metrics.density * valueInDp + (valueInDp >= 0 ? 0.5f : -0.5f);
        return (int) value;
    }

    /**
     * Walks back from position to the nearest section start; with titles at 0 and 5, position 7
     * checks 7 and 6, then returns the title at 5.
     */
    private String findTitle(int position) {
        while (true) {
            if (position < 0) {
                // No section starts at or before this position
                return null;
            }
            if (titles.get(position) == null) {
                position--;
            } else {
                return titles.get(position);
            }
        }
    }

    private void initPaints(Context context) {
        this.context = context;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(spToPx(context, 13));
        textPaint.setColor(ContextCompat.getColor(context, ColorRes.stickyHeaderText));
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(ContextCompat.getColor(context, ColorRes.stickyHeaderBackground));
        textBounds = new Rect();
    }

    /**
     * Uses scaledDensity so the user's font size setting applies: 13 sp at 3.0 gives 39.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (titles == null) {
            return;
        }
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        outRect.set(0, titles.get(position) != null ? headerHeight : normalOffset, 0, 0);
    }

    public void setTitles(SparseArray<String> titles) {
        this.titles = titles;
    }

    /**
     * Takes dp and stores pixels, using the context kept by initPaints.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = dpToPx(context, headerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        if (titles == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

            // For each laid-out child that starts a section, the band sits just above its top
            // margin, in the space getItemOffsets reserved.
            if (titles.get(lp.getViewLayoutPosition()) != null) {
                int top = view.getTop() - lp.topMargin - headerHeight;
                int bottom = top + headerHeight;
                //Draw background
                canvas.drawRect(left, top, right, bottom, bgPaint);

                float positionX = dpToPx(context, textPadding);
                textPaint.getTextBounds(titles.get(lp.getViewLayoutPosition()), 0, titles.get(lp.getViewLayoutPosition()).length(), textBounds);
                int textHeight = textBounds.height();
                // Centers the text by putting the baseline half the spare height above the bottom,
                // in integer math: header 60 and text 21 give a baseline 19 above the bottom.
                float positionY = bottom - (headerHeight - textHeight) / 2;
                canvas.drawText(titles.get(lp.getViewLayoutPosition()), positionX, positionY, textPaint);
            }
        }
    }

    /**
     * Draw up the heading on the top (Sticky header)
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == -1 || titles == null) {
            return;
        }

        String title = findTitle(position);
        if (TextUtils.isEmpty(title)) {
            return;
        }

        boolean flag = false;
        // When the next item is in another section, the first visible item ends its section. Once
        // its bottom rises above headerHeight, the canvas shifts up by the difference: a bottom at
        // 40 with a 60 header shifts it up 20, so the next header appears to push this one out.
        if (findTitle(position + 1) != null && !title.equals(findTitle(position + 1))) {
            View lastItemView = parent.findViewHolderForAdapterPosition(position).itemView;
            if (lastItemView.getTop() + lastItemView.getMeasuredHeight() < headerHeight) {
                c.save();
                flag = true;
                c.translate(0, lastItemView.getTop() + lastItemView.getMeasuredHeight() - headerHeight);
            }
        }

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + headerHeight;
        c.drawRect(left, top, right, bottom, bgPaint);
        float positionX = dpToPx(context, textPadding);
        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        int textHeight = textBounds.height();
        float positionY = bottom - (headerHeight - textHeight) / 2;
        c.drawText(title, positionX, positionY, textPaint);

        // Restores only when save was called above, keeping the canvas save stack balanced.
        if (flag) {
            c.restore();
        }
    }
}

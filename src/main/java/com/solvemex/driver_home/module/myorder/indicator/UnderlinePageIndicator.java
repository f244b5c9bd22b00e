/*
 * Draws a filled bar one page wide whose left edge sits (currentPage + positionOffset) page widths
 * in, so the bar slides between tabs as the pager scrolls. Each of the three pager callbacks first
 * updates currentPage, positionOffset, scrollState or the paint's alpha, then passes the same
 * event on to the optional listener. The bar's position comes only from those callbacks and from
 * the page read in setViewPager.
 */
package com.solvemex.driver_home.module.myorder.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Underline under the current page's tab that follows the ViewPager's scrolling. It listens to
 * the pager itself and forwards every page event to the listener set with setOnPageChangeListener.
 * With fades on, the line fades out while the pager rests.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * Its alpha carries the fade: 0 hides the bar, 255 shows it fully.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private boolean fades = true;
    private int currentPage;
    private float positionOffset;
    /**
     * The last state from onPageScrollStateChanged; it starts at 0, which is ViewPager's idle
     * state.
     */
    private int scrollState;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E6FD9);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its events from moving this bar after a switch. The
        // new pager must be non-null, or the next line throws.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        // Restores full opacity, so after fades is turned off, a bar left hidden by an idle fade
        // shows again.
        paint.setAlpha(255);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or adapter there is nothing to draw, and returning at count 0 below avoids
        // a division by zero.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // For example, width 300 with no padding and 3 pages gives pageWidth 100. On page 1
        // scrolled halfway (offset 0.5), left is 150 and the bar spans 150 to 250.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
        // The bar fills the view's full height inside its top and bottom padding.
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge and positionOffset the fraction scrolled toward
        // the next page; together they place the bar.
        currentPage = position;
        this.positionOffset = positionOffset;
        if (fades) {
            // While the pager is idle the bar is hidden at once; during a drag or settle it is
            // shown fully.
            paint.setAlpha(scrollState == ViewPager.SCROLL_STATE_IDLE ? 0 : 255);
        }
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The bar jumps to the new page only when idle. Mid-scroll, onPageScrolled is still moving
        // it, and a jump here would make it skip ahead.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored before the alpha change, so the next onPageScrolled sees the new state when
        // choosing visibility.
        scrollState = state;
        if (fades) {
            paint.setAlpha(state == ViewPager.SCROLL_STATE_IDLE ? 0 : 255);
            invalidate();
        }
        // The listener receives every event, whether or not fades is on.
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

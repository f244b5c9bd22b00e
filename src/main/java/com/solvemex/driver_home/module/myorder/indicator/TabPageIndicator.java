/*
 * setViewPager builds one equal-width TextView per adapter page, and tapping a tab moves the pager
 * to that page. The tab at the current index is colored apart from the rest. Later selection
 * changes arrive through onPageSelected, which runs only if this view is added to the pager as a
 * page-change listener. setViewPager does not add it, so the caller must register it.
 */
package com.solvemex.driver_home.module.myorder.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of page titles for a ViewPager: one tab per page, tapping a tab shows its page, and the
 * tab of the current page is highlighted.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * ARGB colors for the current tab and for all others.
     */
    private static final int SELECTED_COLOR = 0xFF1E6FD9;
    private static final int NORMAL_COLOR = 0xFF666666;

    private ViewPager viewPager;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clearing first means a second setViewPager call rebuilds the tabs instead of appending
        // another set.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields zero tabs, so the loop never calls into a null
        // adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i for the listener. The tap reads viewPager at click time, so it
            // acts on whichever pager was set last.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row equally; with 4 pages each tab gets a
            // quarter of the width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights the page the pager already shows, since no page event fires for the initial
        // state.
        setCurrentItem(pager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        // Every tab is recolored on each call, which clears the previous highlight. An index
        // outside 0 to count-1 leaves every tab in the normal color.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == item ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

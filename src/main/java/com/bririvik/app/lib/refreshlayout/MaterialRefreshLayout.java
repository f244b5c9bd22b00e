/*
 * Wraps a RecyclerView in a SwipeRefreshLayout: a pull-down calls the listener's onRefresh, and
 * scrolling down to the list's end calls onRefreshLoadMore. The list sits in a vertical
 * LinearLayout, so a header can stack above it, while the footer is a direct child laid over the
 * list's bottom. The loadingMore flag allows one load-more at a time until finishRefreshing, which
 * ends both kinds of load.
 */
package com.bririvik.app.lib.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull down to refresh, scroll to the end of the list to load more. Holds the list with an
 * optional header (shown above it while refreshing) and footer (shown over its bottom while more is loading).
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {
    private final LinearLayout content;
    private final RecyclerView listView;
    private View headerView;
    private View footerView;
    private MaterialRefreshListener listener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        listView = new RecyclerView(context);
        // Height 0 with weight 1 gives the list whatever height the header leaves.
        content.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (headerView != null) {
                headerView.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onRefresh();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that leaves the list unable to scroll further starts a
                // load; loadingMore then stays true until finishRefreshing, so a fling that sends
                // several such events starts just one.
                if (dy > 0 && loadMoreEnabled && !loadingMore && listener != null
                        && !recyclerView.canScrollVertically(1)) {
                    loadingMore = true;
                    if (footerView != null) {
                        footerView.setVisibility(VISIBLE);
                    }
                    listener.onRefreshLoadMore();
                }
            }
        });
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * header must not be null; the old one is removed so only one header is ever in the content,
     * and the new one starts visible only if a refresh is already running.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            content.removeView(headerView);
        }
        headerView = header;
        header.setVisibility(isRefreshing() ? VISIBLE : GONE);
        content.addView(header, 0);
    }

    /** The header shows only while a refresh runs. */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (headerView != null) {
            headerView.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    /** The footer is this layout's third child (after the spinner and the list), laid over the list's bottom. */
    public void setFooterView(View footer) {
        // Added to this layout, not to the content, so it overlaps the list instead of taking
        // height from it.
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (footerView != null && footerView.getVisibility() != GONE) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (footerView != null && footerView.getVisibility() != GONE) {
            // Pinned to the bottom edge: in a 1000px-high layout an 80px footer spans 920 to 1000,
            // over the list's last rows.
            footerView.layout(0, getHeight() - footerView.getMeasuredHeight(), getWidth(), getHeight());
        }
    }

    public void setLoadMore(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends both the pull-down refresh and a load-more in progress. */
    public void finishRefreshing() {
        // Clearing loadingMore lets the next end-of-list scroll trigger another load; without this
        // call none follows.
        setRefreshing(false);
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }
}

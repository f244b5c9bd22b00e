/*
 * Builds its five children in code: a MaterialRefreshLayout holding the RecyclerView, a centred
 * ProgressBar and three full-size text notices. It then shows the list. show makes one child
 * visible and sets the rest to GONE, and every public show method goes through it.
 * notifyDataSetChanged notifies the adapter, returns to the list and calls finishRefreshing, all
 * in one call.
 */
package com.bririvik.app.lib.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A refreshable list that can stand aside for a loading spinner, an empty notice, an error notice
 * (tap to retry) or a no-network notice. Exactly one of these shows at a time.
 */
public class EmptyLayout extends FrameLayout {
    private final MaterialRefreshLayout pullToRefreshView;
    private final ProgressBar loadingView;
    private final TextView emptyView;
    private final TextView errorView;
    private final TextView netView;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children are added in this order, so the notices added last sit on top; only visibility
        // keeps them from covering the list.
        pullToRefreshView = new MaterialRefreshLayout(context);
        addView(pullToRefreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Notice texts and the retry id come from the com.solvemex.driver R, not from the
        // attributes passed in.
        emptyView = notice(context, context.getString(com.solvemex.driver.R.string.empty_layout_empty));
        errorView = notice(context, context.getString(com.solvemex.driver.R.string.empty_layout_error));
        errorView.setId(com.solvemex.driver.R.id.retry_text);
        netView = notice(context, context.getString(com.solvemex.driver.R.string.empty_layout_net));
        showView();
    }

    private TextView notice(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Opaque mid-grey text, the same for all three notices.
        view.setTextColor(0xFF999999);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Passing a view that is none of the five would hide them all, which is why callers use the
     * named show methods.
     */
    private void show(View shown) {
        pullToRefreshView.setVisibility(shown == pullToRefreshView ? VISIBLE : GONE);
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        netView.setVisibility(shown == netView ? VISIBLE : GONE);
    }

    public MaterialRefreshLayout getPullToRefreshView() {
        return pullToRefreshView;
    }

    public RecyclerView getListView() {
        return pullToRefreshView.getListView();
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return getListView().getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        getListView().setAdapter(adapter);
    }

    /** Shows the list with its new data and ends a refresh or load-more in progress. */
    public void notifyDataSetChanged() {
        // getAdapter is null until setAdapter is called, so a notify before then only switches to
        // the list and ends refreshing.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        showView();
        onRefreshComplete();
    }

    /** Pull-down mode: 0 turns pulling down to refresh off, any other value turns it on. */
    public void setMode(int mode) {
        // For example, setMode(0) disables the refresh layout, while setMode(1) or setMode(-1)
        // enables it.
        pullToRefreshView.setEnabled(mode != 0);
    }

    public void setOnRefreshListener(MaterialRefreshListener listener) {
        pullToRefreshView.setMaterialRefreshListener(listener);
    }

    public void onRefreshComplete() {
        pullToRefreshView.finishRefreshing();
    }

    public void setErrorClickListener(OnClickListener listener) {
        // One listener serves both the error and no-network notices; the tapped view is passed to
        // it.
        errorView.setOnClickListener(listener);
        netView.setOnClickListener(listener);
    }

    /** Shows the list. */
    public void showView() {
        show(pullToRefreshView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError(String errorMsg) {
        // A null or empty message keeps the previous text, which at first is the
        // empty_layout_error string.
        if (errorMsg != null && !errorMsg.isEmpty()) {
            errorView.setText(errorMsg);
        }
        show(errorView);
    }

    public void showNet() {
        show(netView);
    }
}

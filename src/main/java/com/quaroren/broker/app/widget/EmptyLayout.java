/*
 * Extends the library EmptyLayout. initPullToRefresh installs this app's header and footer on the
 * pull-to-refresh view, setTextretry relabels the retry text view, and showError sends one
 * specific no-network message to the network view.
 */
package com.quaroren.broker.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaroren.broker.app.widget.widget.refresh.RefreshFooter;
import com.quaroren.broker.app.widget.widget.refresh.RefreshHeader;

public class EmptyLayout extends com.bririvik.app.lib.refreshlayout.EmptyLayout {

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置下拉刷新的头部和底部视图
     */
    public void initPullToRefresh() {
        getPullToRefreshView().setHeaderView(new RefreshHeader(getContext()));
        getPullToRefreshView().setFooterView(new RefreshFooter(getContext()));

    }

    public void setTextretry(String text){
        TextView textView=findViewById(ViewIds.RETRY_TEXT);
        textView.setText(text);
    }

    /**
     * 无网络连接时展示网络异常视图
     */
    @Override
    public void showError(String errorMsg) {
        // Only an exact match of this text shows the network view; any other message, including
        // null, goes to the superclass error view.
        if ("无网络连接，请检查网络是否正常".equals(errorMsg)) {
            showNet();
        } else {
            super.showError(errorMsg);
        }
    }
}

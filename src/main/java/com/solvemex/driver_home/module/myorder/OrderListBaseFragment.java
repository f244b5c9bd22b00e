/*
 * Base for order list pages: a pull-to-refresh RecyclerView whose adapter chain puts the subclass
 * adapter inside EmptyWrapper, which supplies the empty view, inside LoadMoreWrapper, which
 * supplies the footer. OrderListPresenterImpl reports results through onOrderListLoaded,
 * showEmptyView, showErrorView and stopRefreshing. isLoadingMore decides whether a result replaces
 * items or is appended to them. Refresh, retry, becoming visible and onCreate clear that flag, and
 * onLoadMoreRequested sets it only when the last page said more exist. Order taps are routed by
 * status and online state in handleOrderAction.
 */
package com.solvemex.driver_home.module.myorder;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.order.OrderState;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderList;
import com.solvemex.driver_common.adapter.FixLinearLayoutManager;
import com.solvemex.driver_common.adapter.ItemDelegateAdapter;
import com.solvemex.driver_common.adapter.wrapper.EmptyWrapper;
import com.solvemex.driver_common.adapter.wrapper.LoadMoreWrapper;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.utils.ClickThrottle;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.ToastUtil;
import happiness.sdk.basis.tool.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderListBaseFragment
        extends BaseFragment<OrderListPresenter>
        implements LoadMoreWrapper.OnLoadMoreListener, ItemDelegateAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Rows loaded so far; onOrderListLoaded clears it for a fresh load and appends to it for a
     * load-more.
     */
    protected List items = new ArrayList();
    /**
     * Last page received, kept so onLoadMoreRequested can check isHasNext; null before any load.
     */
    protected OrderList orderList;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    View errorView;
    protected ItemDelegateAdapter adapter;
    protected EmptyWrapper headerAdapter;
    protected LoadMoreWrapper loadMoreAdapter;
    protected View emptyView;
    protected View footerView;
    protected View loadingView;
    protected View noMoreView;
    /**
     * True means the next result is appended; false means it replaces items and scrolls to the
     * top.
     */
    protected boolean isLoadingMore;
    View retryButton;
    /**
     * Set the first time the empty view is given to headerAdapter, so it is never set twice.
     */
    private boolean isEmptyViewShown;
    private boolean isUserVisible;
    protected long lastOrderId;
    protected int pageIndex;
    protected int pageSize;

    private void initEmptyView() {
        headerAdapter = new EmptyWrapper<>(adapter);

        // The empty view is inflated here but attached only later, by showEmptyView.
        emptyView = LayoutInflater.from(_mActivity).inflate(LayoutIds.emptyView, recyclerView, false);
        TextView textView = emptyView.findViewById(ViewIds.emptyText);
        textView.setText(getEmptyText());
    }

    private void initLoadMoreAdapter() {
        loadMoreAdapter = new LoadMoreWrapper<>(headerAdapter);

        footerView = LayoutInflater.from(_mActivity).inflate(LayoutIds.loadMoreFooter, recyclerView, false);
        loadingView = footerView.findViewById(ViewIds.footerLoading);
        noMoreView = footerView.findViewById(ViewIds.footerNoMore);

        // The footer is handed to the wrapper, and this fragment receives its load-more requests.
        loadMoreAdapter.setLoadMoreView(footerView);
        loadMoreAdapter.setOnLoadMoreListener(this);
    }

    private void initRecyclerView() {
        FixLinearLayoutManager layoutManager =
                new FixLinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // swallow touches on the list while a refresh is running
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event; otherwise the list handles the touch as
                // usual. refreshLayout is null before onCreateView.
                return refreshLayout != null && refreshLayout.isRefreshing();
            }
        });
    }

    /**
     * Statuses accepted by isWorkingStatus open the main screen, but only when
     * OrderState.isOnline is set; otherwise a toast is shown and nothing navigates. Status 2
     * opens the wait-service detail, and every other status opens the done detail.
     */
    public void handleOrderAction(Order order, int position) {
        int orderStatus = order.getOrderStatus();
        // Example: status 3 while offline shows the toast and returns; status 2 opens the
        // wait-service detail; status 5 opens the done detail.
        if (OrderStatusUtils.isWorkingStatus(orderStatus)) {
            if (!OrderState.isOnline) {
                ToastUtil.showMessage("休息中无法接单");
                return;
            }
            RouteNavigator.navigateToMain(_mActivity, order, position);
        } else {
            if (orderStatus == 2) {
                RouteNavigator.navigateToOrderDetailWaitService(_mActivity, order, position);
            } else {
                RouteNavigator.navigateToOrderDetailDone(_mActivity, order);
            }
        }
    }

    public abstract ItemDelegateAdapter createAdapter();

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    @Override
    protected OrderListPresenter initPresenter() {
        // Each fragment gets its own presenter, which uses this fragment as its view.
        return new OrderListPresenterImpl(this);
    }

    public void showEmptyView() {

        if (!isEmptyViewShown) {
            isEmptyViewShown = true;
            headerAdapter.setEmptyView(emptyView);
        }
    }

    public String getEmptyText() {
        return "暂无订单记录";
    }


    public void stopRefreshing() {
        // Turns the spinner off only if one is running; refreshLayout is null before onCreateView.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showErrorView(boolean show) {
        // Null before onCreateView; show switches between VISIBLE and GONE.
        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Taps are ignored while throttled or when no rows are loaded.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        if (items != null && items.size() == 0) {
            return;
        }
        if (position >= 0 && position >= items.size()) {

        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Switches to append mode only when the previous page reported a next page; before the
        // first load orderList is null and nothing changes.
        if (orderList != null && orderList.isHasNext()) {
            setLoadingMore(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isUserVisible can only be true here if setUserVisibleHint ran before onCreate; in that
        // case the fragment returns to replace mode.
        if (isUserVisible) {
            setLoadingMore(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.orderListFragment, container, false);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        refreshLayout = view.findViewById(ViewIds.refreshLayout);
        errorView = view.findViewById(ViewIds.errorView);
        retryButton = view.findViewById(ViewIds.retryButton);

        // This fragment handles pull-to-refresh. The retry button returns to replace mode, and
        // DebouncedClickListener filters repeated taps.
        refreshLayout.setOnRefreshListener(this);
        retryButton.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadingMore(false);
            }
        }));

        // Order matters: createAdapter must run before initEmptyView, which wraps adapter, and
        // that must run before initLoadMoreAdapter, which wraps headerAdapter. The outermost
        // wrapper is the one given to the RecyclerView.
        initRecyclerView();
        adapter = createAdapter();
        initEmptyView();
        initLoadMoreAdapter();
        adapter.setOnItemClickListener(this);
        // Leaves an 8 dp gap above the first row, which the decoration converts to pixels.
        recyclerView.addItemDecoration(new OrderSpacingDecoration(8));
        recyclerView.setAdapter(loadMoreAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Keeps the spinner on and returns to replace mode, so the next result replaces items.
        refreshLayout.setRefreshing(true);
        setLoadingMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // Becoming visible returns to replace mode, so the next result replaces items.
        if (isUserVisible) {
            setLoadingMore(false);
        }
    }

    public void notifyDataChanged() {

        // Notifies the outermost wrapper, the adapter the RecyclerView actually holds.
        loadMoreAdapter.notifyDataSetChanged();
    }

    public void onOrderListLoaded(Object data, int requestPageIndex) {
        // Load-more is switched on again for every result; it is switched off below only when no
        // rows remain.
        loadMoreAdapter.setLoadMoreEnabled(true);
        OrderList orderList = (OrderList) data;
        this.orderList = orderList;
        // Replace mode swaps in the new page and scrolls to the top. Append mode adds the page
        // after the existing rows.
        if (items != null && !isLoadingMore) {

            items.clear();
            items.addAll(orderList.getList());
            loadMoreAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            items.addAll(
                    orderList.getList());
            loadMoreAdapter.notifyDataSetChanged();
        }

        // On the last page with rows, the spinner is hidden and the no-more label shows only from
        // 4 rows up: 3 rows hide it, 4 rows show it.
        if (!orderList.isHasNext()) {
            if (items != null && items.size() != 0) {
                loadMoreAdapter.setLoadMoreEnabled(true);
                loadingView.setVisibility(View.GONE);
                noMoreView.setVisibility(items.size() < 4 ? View.GONE : View.VISIBLE);

            } else {
                // nothing to show: turn load-more off and drop the footer row
                loadMoreAdapter.setLoadMoreEnabled(false);
                // Here items is empty, so this becomes notifyItemRangeRemoved(0, 1), the single
                // footer position.
                loadMoreAdapter.notifyItemRangeRemoved(items.size(), items.size() + 1);
            }
        } else {
            // More pages remain, so both footer states stay hidden until the next result.
            loadingView.setVisibility(View.GONE);
            noMoreView.setVisibility(View.GONE);
        }
    }

    public void showFeeDetail(FeeDetail data) {
        // Called by the presenter after fetchFeeDetail; data may be null.
        RouteNavigator.navigateToBalance(getActivity(), data);
    }


    // Adds top spacing above the first row unless the empty view is showing
    public class OrderSpacingDecoration
            extends RecyclerView
                    .ItemDecoration {
        int spacing;

        public OrderSpacingDecoration(int spacing) {
            // spacing arrives in dp and is stored in pixels.
            this.spacing = DensityUtil.dpToPx(spacing, _mActivity);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Only adapter position 0 gets the gap, and only while the empty view is not shown.
            // Every other row, including position -1 for a view being removed, gets 0.
            if (parent.getChildCount() > 0) {
                if (position == 0
                        && (emptyView == null
                        || !emptyView.isShown())) {
                    outRect.top = spacing;

                } else {
                    outRect.top = 0;
                }
            }
        }
    }
}

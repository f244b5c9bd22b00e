/*
 * createAdapter turns each OrderListItemBean in the inherited items list into a row of the
 * order-record layout. setLoadingMore asks the presenter for either the first page or the next
 * one. Tapping a row asks the presenter to fetch that single order. The items list, the orderList
 * paging state and mPresenter all come from OrderListBaseFragment.
 */
package com.solvemex.driver_home.module.myorder.finished;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.DTO.OrderListItemBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ItemDelegateAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.driver_home.module.myorder.OrderListBaseFragment;
import com.solvemex.driver_home.module.myorder.OrderStatusUtils;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Lists the driver's finished orders: use time, status and the two addresses of each order, asked for
 * as AcceptedOrderFragment asks for its own (page size 10, type 1 = finished, page number).
 */
public class FinishedOrderFragment extends OrderListBaseFragment {

    public static FinishedOrderFragment newInstance() {
        // The bundle stays empty; nothing in this class reads arguments.
        Bundle args = new Bundle();
        FinishedOrderFragment fragment = new FinishedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemDelegateAdapter createAdapter() {
        // convert runs for each bound row and ignores position, so a row's content depends only on
        // its bean.
        return new CommonAdapter<OrderListItemBean>(_mActivity, LayoutIds.itemOrderRecord, items) {
            @Override
            protected void convert(ViewHolder holder, OrderListItemBean item, int position) {
                holder.setText(ViewIds.tv_use_time, item.getFormatDate());
                // The status label is derived from both bizType and orderStatus through
                // OrderStatusUtils, not from orderStatus alone.
                holder.setText(ViewIds.tv_order_tip,
                        OrderStatusUtils.getStatusText(item.getBizType(), item.getOrderStatus()));
                // The view under address_view must be a CommonAddressView; it shows the start and
                // end locations together.
                CommonAddressView addressView = holder.getView(ViewIds.address_view);
                addressView.setStartAddress(item.getStartLocation());
                addressView.setEndAddress(item.getEndLocation());
            }
        };
    }

    /** A tapped order is fetched and opens the screen for its status (handleOrderAction). */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        super.onItemClick(view, holder, position);
        // position indexes the shared items list, so it must still match the adapter's rows at tap
        // time; the cast assumes every entry is an OrderListItemBean.
        OrderListItemBean item = (OrderListItemBean) items.get(position);
        mPresenter.fetchOrder(item.getOrderNo(), item.getBizType(), position);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        super.setLoadingMore(loadingMore);
        if (mPresenter != null) {
            // If orderList.getPageNum() is 3, loading more requests page 4, while a refresh
            // (loadingMore false) always requests page 1. The base class state is updated first in
            // either case, and no request is made while mPresenter is still null.
            mPresenter.fetchOrderList(10, 1, loadingMore ? orderList.getPageNum() + 1 : 1);
        }
    }
}

package com.solvemex.driver_home.module.myorder.finished;

import android.os.Bundle;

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
 * Lists the driver's finished orders: use time, status and the two addresses of each order.
 */
public class FinishedOrderFragment extends OrderListBaseFragment {

    public static FinishedOrderFragment newInstance() {
        Bundle args = new Bundle();
        FinishedOrderFragment fragment = new FinishedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemDelegateAdapter createAdapter() {
        return new CommonAdapter<OrderListItemBean>(_mActivity, LayoutIds.itemOrderRecord, items) {
            @Override
            protected void convert(ViewHolder holder, OrderListItemBean item, int position) {
                holder.setText(ViewIds.tv_use_time, item.getFormatDate());
                holder.setText(ViewIds.tv_order_tip,
                        OrderStatusUtils.getStatusText(item.getBizType(), item.getOrderStatus()));
                CommonAddressView addressView = holder.getView(ViewIds.address_view);
                addressView.setStartAddress(item.getStartLocation());
                addressView.setEndAddress(item.getEndLocation());
            }
        };
    }
}

/*
 * Shows the driver's accepted orders as a list and routes a tapped order to its next screen. The
 * base class owns the list state (items, paging fields, presenter, adapter); this class binds each
 * row, builds the list requests, and picks the action for a click. Rows also read the shared
 * OrderState.nextOrderInfo to decide whether to show an arrival-time hint. EventBus events trigger
 * either a full reload or a redraw, but only while the fragment is visible. Registration happens
 * in onCreateView and removal in onDestroy.
 */
package com.solvemex.driver_home.module.myorder.accepted;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.OrderListItemBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ItemDelegateAdapter;
import com.solvemex.driver_common.adapter.ViewHolder;
import com.solvemex.driver_common.eventbusDTO.EventBusFlightDelay;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderInfoModifyNotify;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderProductBean;
import com.solvemex.driver_common.eventbusDTO.EventBusUpdateRemark;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.driver_home.module.myorder.OrderListBaseFragment;
import com.solvemex.driver_home.module.myorder.OrderListPresenter;
import com.solvemex.driver_home.module.myorder.OrderStatusUtils;

import app.order.OrderState;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcceptedOrderFragment extends OrderListBaseFragment{

    /**
     * Order number whose clicks may be blocked; it is -1 when the fragment was built without
     * arguments.
     */
    private long targetOrderNo;
    /**
     * When false, clicks on the targetOrderNo row are ignored; it defaults to true.
     */
    private boolean canClick;

    public static AcceptedOrderFragment newInstance() {
        Bundle args = new Bundle();
        AcceptedOrderFragment fragment = new AcceptedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both values are read back under the same keys in onCreateView, so the keys here and there
     * must match.
     */
    public static AcceptedOrderFragment newInstance(long targetOrderNo, boolean canClick) {
        Bundle args = new Bundle();
        args.putLong("orderNo", targetOrderNo);
        args.putBoolean("canClick", canClick);
        AcceptedOrderFragment fragment = new AcceptedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ItemDelegateAdapter createAdapter() {
        return new CommonAdapter<OrderListItemBean>(_mActivity, LayoutIds.item_accepted_order, items) {

            // Each optional view is set visible or hidden on every bind, since holders are
            // recycled and would otherwise keep the previous row's state.
            @Override
            protected void convert(ViewHolder holder, OrderListItemBean item, int position) {

                item.getDesc();
                int bizType = item.getBizType();
                int orderStatus = item.getOrderStatus();
                String time = item.getFormatDate();

                String statusPre = OrderStatusUtils.getStatusText(bizType, orderStatus);
                if (!TextUtils.isEmpty(item.getActivityName())) {
                    holder.setText(ViewIds.tv_activity_name, item.getActivityName());
                    holder.setVisible(ViewIds.tv_activity_name, true);

                } else {
                    holder.setVisible(ViewIds.tv_activity_name, false);
                }
                CommonAddressView commonAddressView = holder.getView(ViewIds.address_view);
                commonAddressView.setStartAddress(item.getStartLocation());
                commonAddressView.setEndAddress(item.getEndLocation());
                //接力单/同向单
                holder.setVisible(ViewIds.tv_relay_order, item.getIsRelayOrder() == 1);
                holder.setVisible(ViewIds.tv_same_way_order, item.getIsSameWayOrder() == 1);

                holder.setText(ViewIds.tv_order_tip, item.getOrderTip());

                if (!TextUtils.isEmpty(item.getChannelName())) {
                    holder.setText(ViewIds.tv_channel_name, item.getChannelName());
                    holder.setVisible(ViewIds.tv_channel_name, true);
                } else {
                    holder.setVisible(ViewIds.tv_channel_name, false);
                }
                // Collects whether any item inside layout_remark is visible; the container is
                // hidden when none is. Channel name and dispatcher labels do not count toward it.
                boolean showRemark = false;
                if (!TextUtils.isEmpty(item.getProductRemark())) {
                    showRemark = true;
                    holder.setVisible(ViewIds.tv_product_remark, true);
                    holder.setOnClickListener(ViewIds.tv_product_remark, new DebouncedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 1 marks a tap on the product remark; a tap on the whole row
                            // passes 0.
                            handleOrderAction(item, 1);
                        }
                    }));
                    holder.setText(ViewIds.tv_product_remark, item.getProductRemark());
                } else {
                    holder.setVisible(ViewIds.tv_product_remark, false);
                }

                holder.setVisible(ViewIds.disable_dispatcher_text, item.isDisableDispatcher());
                holder.setVisible(ViewIds.disable_dispatcher_icon, item.isDisableDispatcher());

                if (!TextUtils.isEmpty(item.getRemarkContent())) {
                    showRemark = true;
                    // Only visibility is set for the remark content here; its text is not bound in
                    // this method.
                    holder.setVisible(ViewIds.tv_remark_content, true);
                } else {
                    holder.setVisible(ViewIds.tv_remark_content, false);
                }
                // Shows the ETA only on the row whose order number matches the shared next-order
                // info, and only when its dispatcher status is not 6. onNextOrderInfo redraws the
                // list so this check runs again when that info arrives.
                if (OrderState.nextOrderInfo != null) {
                    if (OrderState.nextOrderInfo.getOrderNo() == item.getOrderNo() && OrderState.nextOrderInfo.getDispatcherStatus() != 6) {
                        ((TextView)holder.getView(ViewIds.tv_next_time)).setText(AppUtils.buildEtaHint(OrderState.nextOrderInfo.getNextTimeMin(), true));
                        holder.setVisible(ViewIds.tv_next_time, true);
                        holder.setVisible(ViewIds.iv_next_time, true);
                    } else {
                        holder.setVisible(ViewIds.tv_next_time, false);
                        holder.setVisible(ViewIds.iv_next_time, false);
                    }
                } else {
                    holder.setVisible(ViewIds.tv_next_time, false);
                    holder.setVisible(ViewIds.iv_next_time, false);
                }

                // A display origin of 1 shows the before/after date text. A beforeOrAfter value of
                // 1 picks the "before" format, and any other value picks "after". Both formats
                // fill in the same getBeforeDateStr value.
                if (item.getDisplayOrigin() == 1) {
                    String txt = "";
                    if (item.getBeforeOrAfter() == 1) {
                        txt = MessageFormat.format(getString(StringRes.order_time_before_format), item.getBeforeDateStr());
                        holder.setText(ViewIds.tv_before_date, txt);
                    } else {
                        txt = MessageFormat.format(getString(StringRes.order_time_after_format), item.getBeforeDateStr());
                        holder.setText(ViewIds.tv_before_date, txt);
                    }
                    holder.setVisible(ViewIds.tv_before_date, true);
                    showRemark = true;
                } else {
                    holder.setVisible(ViewIds.tv_before_date, false);
                }

                if (item.getUseTimeChangeFlag() == 1) {
                    holder.setVisible(ViewIds.tv_use_time_changed, true);
                    showRemark = true;
                } else {
                    holder.setVisible(ViewIds.tv_use_time_changed, false);
                }

                if (item.getStartPointChangeFlag() == 1) {
                    holder.setVisible(ViewIds.tv_start_point_changed, true);
                    showRemark = true;
                } else {
                    holder.setVisible(ViewIds.tv_start_point_changed, false);
                }

                if (item.getEndPointChangeFlag() == 1) {
                    holder.setVisible(ViewIds.tv_end_point_changed, true);
                    showRemark = true;
                } else {
                    holder.setVisible(ViewIds.tv_end_point_changed, false);
                }

                if (item.getFlightChangeFlag() == 1) {
                    holder.setVisible(ViewIds.tv_flight_changed, true);
                    showRemark = true;
                } else {
                    holder.setVisible(ViewIds.tv_flight_changed, false);
                }

                holder.setVisible(ViewIds.layout_remark, showRemark);

                holder.setText(ViewIds.tv_use_time, time);
                // The in-service marker depends on an exact match with this status text from
                // OrderStatusUtils, so a change to that text hides the marker.
                if ("服务中".equals(statusPre)) {
                    holder.setVisible(ViewIds.tv_in_service, true);
                } else {
                    holder.setVisible(ViewIds.tv_in_service, false);
                }

            }

        };
    }

    /**
     * Chooses where a click leads. For status 8, a rent order with distance status 1 opens
     * add-mileage, and any other order loads fee details. Every other status reloads the order
     * through the presenter, passing type along.
     */
    private void handleOrderAction(OrderListItemBean item, int type) {
        int bizType = item.getBizType();
        long orderNo = item.getOrderNo();
        int orderStatus = item.getOrderStatus();
        // Returns early before any navigation when this is the blocked order.
        if (orderNo == targetOrderNo && !canClick) {
            return;
        }
        if (orderStatus == 8) {
            if (item.isRentOrder() && item.getDistanceStatus() == 1) {
                RouteNavigator.navigateToAddMileage(getActivity(), 3, orderNo, bizType, 0);
            } else {
                mPresenter.fetchFeeDetail(orderNo, bizType);
            }
        } else {
            mPresenter.fetchOrder(orderNo, bizType, type);
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        super.setLoadingMore(loadingMore);
        lastOrderId = 10;
        pageIndex = 0;
        // Load-more path: if orderList.getPageNum() returns 3, the request is fetchOrderList(10,
        // 0, 4).
        if (loadingMore) {
            if (items != null) {
                pageSize = orderList.getPageNum();
            }
            if (mPresenter != null) {
                ((OrderListPresenter)mPresenter).fetchOrderList(lastOrderId, pageIndex, pageSize + 1);
            }
        } else {
            // Refresh path: an existing list requests page size 1, while a missing list is created
            // first and keeps the current pageSize.
            if (items != null) {
                pageSize = 1;
            } else {
                items = new ArrayList<>();
            }
            if (mPresenter != null) {
                ((OrderListPresenter)mPresenter).fetchOrderList(lastOrderId, pageIndex, pageSize);
            }
        }
    }

    @Override
    public String getEmptyText() {
        return "您接的订单都完成啦，请继续加油";
    }

    /**
     * Looks up the row in items by adapter position, so items must match what the adapter shows.
     */
    @Override
    public void onItemClick(final View view, final RecyclerView.ViewHolder holder, int position) {
        super.onItemClick(view, holder, position);
        OrderListItemBean orderListItemBean = (OrderListItemBean) items.get(position);
        handleOrderAction(orderListItemBean, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here; both newInstance factories set a Bundle.
        targetOrderNo = getArguments().getLong("orderNo", -1);
        canClick = getArguments().getBoolean("canClick", true);
        // onCreateView can run again for the same fragment after its view is destroyed, so the
        // check avoids registering twice; removal waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each event handler below skips work while hidden; a hidden fragment does not refresh on
     * these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlightDelay(EventBusFlightDelay event){
        if (isVisible()) {
            setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextOrderInfo(NextOrderInfo event){
        if (isVisible()) {
            // Only redraws, so each row's convert reads the updated OrderState.nextOrderInfo.
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextOrderInfo(EventBusUpdateRemark event){
        if (isVisible()) {
            setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderProductChange(EventBusOrderProductBean event){
        if (isVisible()) {
            setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderInfoChange(EventBusOrderInfoModifyNotify event){
        if (isVisible()) {
            setLoadingMore(false);
        }
    }
}

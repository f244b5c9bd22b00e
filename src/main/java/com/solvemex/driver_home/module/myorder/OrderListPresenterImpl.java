/*
 * Drives OrderListBaseFragment from OrderDataSource for paged lists and from OrderDetailRepository
 * for single orders and fee details. Each fetch wraps its observable in a LifecycleObservable
 * bound to this presenter. List results are parsed into OrderList and passed to onOrderListLoaded.
 * Single orders go to handleOrderAction and fee details to showFeeDetail, both through a loading
 * subscriber built on the fragment's activity.
 */
package com.solvemex.driver_home.module.myorder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderList;
import com.solvemex.driver_home.module.orderdetail.OrderDetailRepository;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.LifecycleObservable;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import rx.Observable;
import rx.Subscription;

public class OrderListPresenterImpl
        extends OrderListPresenter {
    private OrderDataSource repository;
    private OrderListBaseFragment view;
    private final OrderDetailRepository orderDetailRepository;

    public OrderListPresenterImpl(OrderListBaseFragment view) {
        this.view = view;
        repository = new OrderDataSource();
        orderDetailRepository = new OrderDetailRepository();
    }

    @Override
    public void start() {
    }


    @Override
    public Subscription fetchFeeDetail(final long orderNo, int vehicleType) {
        // view.getActivity() is read at call time, so it is null if the fragment is detached at
        // that moment.
        Observable<BaseEntity<FeeDetail>> observable = orderDetailRepository.fetchFeeDetail(orderNo, vehicleType);
        return LifecycleObservable.create(observable)
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<FeeDetail>(view.getActivity(), true) {
                    @Override
                    protected void onCCSuccess(FeeDetail data) {
                        // An orderNo of 0 counts as absent, and the response then keeps its own
                        // order number. A null body is still passed to the view.
                        if (data != null && orderNo != 0) {
                            data.setOrderNo(orderNo);
                        }
                        view.showFeeDetail(data);
                    }
                });
    }

    @Override
    public Subscription fetchOrder(long orderNo, int vehicleType, final int position) {
        Observable<BaseEntity<Order>> observable = orderDetailRepository.fetchDriverOrderDetail(orderNo, vehicleType);
        return LifecycleObservable.create(observable)
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<Order>(view.getActivity(), true) {
                    @Override
                    protected void onCCSuccess(Order order) {
                        // position is forwarded as captured, so navigation gets the same list
                        // index that was tapped.
                        view.handleOrderAction(order, position);
                    }
                });
    }

    @Override
    public Subscription fetchOrderList(long lastOrderId, final int pageIndex, int pageSize) {
        final Observable<BaseEntity<JSONObject>> observable = repository.queryOrders(lastOrderId, pageIndex, pageSize);
        return LifecycleObservable.create(observable)
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>() {
                    @Override
                    protected void onFailed(int errorCode, String errorMsg) {
                        super.onFailed(errorCode, errorMsg);
                        // On failure: close dialogs, show the error view with its retry button,
                        // and end the refresh spinner.
                        view.dismissLoadingDialogs();
                        view.showErrorView(true);
                        view.stopRefreshing();
                    }

                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        view.dismissLoadingDialogs();
                        view.showErrorView(false);
                        // showEmptyView attaches the empty view on the first success only; later
                        // calls do nothing.
                        view.showEmptyView();
                        view.stopRefreshing();
                        if(jsonObject != null) {
                            // Converts the generic JSONObject to text and parses it into the
                            // OrderList type. pageIndex is the value captured from the request,
                            // not one read from the response.
                            String json = jsonObject.toString();
                            OrderList orderList = JSON.parseObject(json, OrderList.class);
                            view.onOrderListLoaded(orderList, pageIndex);
                        } else {
                            // A null body still notifies the adapters, so the current items are
                            // redrawn.
                            view.notifyDataChanged();
                        }
                    }
                });
    }

}

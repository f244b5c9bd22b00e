/*
 * Backs the completed-order screen: it loads the recorded driving track, places calls to a phone
 * number and reports an order check, sending results to the OrderDetailDoneActivity passed to its
 * constructor. Track requests go through an OrderDetailRepository. The check report goes through a
 * separate OrderService instance. Each network call is wrapped in LifecycleObservable, bound to
 * this presenter's lifecycle, and returned as a Subscription the caller may keep.
 */
package com.solvemex.driver_home.module.orderdetail;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.MidPoint;
import com.solvemex.driver_common.DTO.OrderTrack;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.DriverCallUtil;
import com.solvemex.rxretrofit.LifecycleObservable;

import app.order.api.OrderService;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import java.util.ArrayList;

import rx.Subscription;

public class DoneOrderPresenter extends OrderDetailBasePresenter {
    private OrderDetailRepository repository;
    private OrderDetailDoneActivity doneActivity;
    /**
     * Used only for the order-check report; the track request goes through repository.
     */
    private OrderService reportHelper;

    public DoneOrderPresenter(OrderDetailDoneActivity doneActivity) {
        this.doneActivity = doneActivity;
        repository = new OrderDetailRepository();
        reportHelper = new OrderService();
    }

    @Override
    public void start() {

    }

    public Subscription fetchOrderTrack(long orderNo, int bizType) {
        return LifecycleObservable.create(repository.fetchOrderTrack(orderNo, bizType))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<OrderTrack>() {
                    @Override
                    protected void onCCSuccess(OrderTrack orderTrack) {
                        // A null track leaves the map as it is. A track whose list is null is
                        // still passed on, and showTrackPoints accepts null and empty lists.
                        if (orderTrack != null) {
                            ArrayList<MidPoint> list = orderTrack.getList();
                            doneActivity.showTrackPoints(list);
                        }
                    }
                });
    }

    public Subscription confirmProduct(final long productId) {
        return null;
    }

    public void takePhone(final BaseActivity activity, long orderNo, String phone) {

        // Delegates to DriverCallUtil with the order number and the number to dial.
        DriverCallUtil.callDriverPhone(activity, orderNo, phone);
    }

    public Subscription reportOrderCheck(long orderNo, int bizType) {

        return LifecycleObservable.create(reportHelper.reportOrderCheck(orderNo, bizType))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(doneActivity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // The response body is not read. On success the order web page at this
                        // path opens for the same order number and business type.
                        WebviewNavigator.openOrderWebview("/m-driver/preparation/reason", orderNo, bizType);
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                    }
                });
    }
}

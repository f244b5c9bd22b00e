/*
 * Loads data for the dispatch order-detail screen and hands results back to the
 * OrderDetailDispatchActivity given to the constructor. Each request comes from this presenter's
 * own OrderDetailRepository, is wrapped in LifecycleObservable and is bound to this presenter's
 * lifecycle. Fee details go to showFeeDetail under a loading subscriber. Order details go to
 * getOrderDetail, and a missing order or a failed request closes the activity.
 */
package com.solvemex.driver_home.module.orderdetail;

import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import rx.Subscription;

public class DispatchOrderPresenter extends OrderDetailBasePresenter {
    private OrderDetailDispatchActivity dispatchActivity;
    private OrderDetailRepository repository;

    public DispatchOrderPresenter(OrderDetailDispatchActivity activity) {
        this.dispatchActivity = activity;
        repository = new OrderDetailRepository();
    }

    @Override
    public void start() {

    }

    /**
     * Returns the Subscription so the caller can cancel early. The activity and the true flag are
     * passed unchanged to LoadingResultSubscriber.
     */
    public Subscription fetchFeeDetail(long orderNo,int bizType) {
        return LifecycleObservable.create(repository.fetchFeeDetail(orderNo, bizType))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<FeeDetail>(dispatchActivity, true) {
                    @Override
                    protected void onCCSuccess(FeeDetail feeDetail) {
                        // A null body or an order number of 0 is ignored, so the activity never
                        // gets a fee detail it cannot tie to an order. Otherwise the order number
                        // passed in is stamped onto the result before it is shown.
                        if (feeDetail == null || orderNo == 0) return;
                        feeDetail.setOrderNo(orderNo);
                        dispatchActivity.showFeeDetail(feeDetail);
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                    }
                });
    }

    public Subscription getOrderDetail(long orderNo, int bizType) {
        return LifecycleObservable.create(repository.fetchDriverOrderDetail(orderNo, bizType))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Order>() {
                    @Override
                    protected void onCCSuccess(Order order) {
                        if (order != null) {
                            dispatchActivity.getOrderDetail(order);
                        } else {
                            // A successful reply with no order body is handled like a failure:
                            // there is nothing to show, so the screen is closed.
                            dispatchActivity.finish();
                        }
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                        // The base failure handling runs first, then the screen is closed, the
                        // same as for an empty reply.
                        dispatchActivity.finish();
                    }
                });
    }
}

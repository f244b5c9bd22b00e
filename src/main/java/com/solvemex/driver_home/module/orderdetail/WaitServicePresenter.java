/*
 * Backs the waiting-for-service screen: it submits the service location, confirms products,
 * dispatches the order, reloads order details and reports order checks. All of these go through
 * its own OrderDetailRepository. Each request is wrapped in LifecycleObservable, bound to this
 * presenter, and its result is sent back to the OrderDetailWaitServiceActivity given to the
 * constructor. A successful service submission plays a voice prompt, opens the main screen with
 * the returned order and closes the activity. A failed one goes to the activity's
 * handleAssignError.
 */
package com.solvemex.driver_home.module.orderdetail;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;
import app.navi.voice.NaviVoice;
import app.navi.voice.SpeechTexts;

import rx.Subscription;

public class WaitServicePresenter extends OrderDetailBasePresenter {
    private OrderDetailRepository repository;
    private OrderDetailWaitServiceActivity waitServiceActivity;

    public WaitServicePresenter(OrderDetailWaitServiceActivity waitServiceActivity) {
        this.waitServiceActivity = waitServiceActivity;
        repository = new OrderDetailRepository();
    }

    @Override
    public void start() {

    }

    public void jumpToOrderDetail(Order order) {
        // The prompt is chosen by the order's business type. order must therefore be non-null,
        // since it is read before navigation.
        NaviVoice.getInstance().playMessage(SpeechTexts.speechFor(order.getBizType(), 4), 5);
        RouteNavigator.navigateToMain(waitServiceActivity, order, 0);
    }

    /**
     * Returns the Subscription for early cancellation. It passes false to LoadingResultSubscriber,
     * where the other loading calls here pass true.
     */
    public Subscription finishService(long orderNo, long id, int bizType, double lat, double lng) {
        return LifecycleObservable.create(repository.submitServiceLocation(orderNo, id, bizType, lat, lng))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<Order>(waitServiceActivity, false) {
                    @Override
                    protected void onCCSuccess(Order order) {
                        // The order from the reply goes straight to jumpToOrderDetail, which reads
                        // its business type, so a successful reply must carry an order. Navigation
                        // starts before this activity finishes.
                        jumpToOrderDetail(order);
                        waitServiceActivity.finish();
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                        // After the base failure handling, the activity chooses how to react from
                        // the status code and message.
                        waitServiceActivity.handleAssignError(statusCode, msg);
                    }
                });
    }

    public Subscription confirmProduct(final long productId) {
        return LifecycleObservable.create(repository.confirmProduct(productId))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>() {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // The product id captured from the call, not anything in the response,
                        // tells the activity which product was confirmed.
                        waitServiceActivity.confirmProductSuccess(productId);
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                    }
                });
    }

    public Subscription dispatcherOrder(long orderNo,int bizType) {
        return LifecycleObservable.create(repository.dispatchOrder(orderNo,bizType))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<NextOrderInfo>(waitServiceActivity, true) {
                    @Override
                    protected void onCCSuccess(NextOrderInfo nextOrderInfo) {
                        // The next-order info from the reply goes to the activity. The driver name
                        // sent in the request comes from DriverPrefs inside the repository.
                        waitServiceActivity.dispatcherOrderSuccess(nextOrderInfo);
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
                        // A null order or a failed request leaves the screen open and unchanged,
                        // unlike the dispatch screen, which closes.
                        if (order != null) {
                            waitServiceActivity.getOrderDetail(order);
                        }
                    }

                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                    }
                });
    }

    public Subscription reportOrderCheck(long orderNo,int bizType) {
        return LifecycleObservable.create(repository.reportOrderCheck(orderNo, bizType))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(waitServiceActivity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // Opens the same order web page that DoneOrderPresenter opens after a
                        // successful report. The response body is not read.
                        WebviewNavigator.openOrderWebview("/m-driver/preparation/reason", orderNo,bizType);
                    }
                    @Override
                    protected void onFailed(int statusCode, String msg) {
                        super.onFailed(statusCode, msg);
                    }
                });
    }
}

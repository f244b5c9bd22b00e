/*
 * Presenter for the rob-order success screen. It builds its own RobOrderRepository and sends the
 * order-click report and the message confirmation, each wrapped in LifecycleObservable and bound
 * to this presenter. The success and failure callbacks are empty, so nothing reaches the screen.
 * The returned Subscription lets a caller unsubscribe.
 */
package com.solvemex.driver_common.module.RobOrderSuccessDialog;

import com.alibaba.fastjson.JSONObject;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import rx.Subscription;

import com.solvemex.rxretrofit.LifecycleObservable;

public class RobOrderPresenter extends RobOrderBaseDialog {

    private final RobOrderRepository repository;

    public RobOrderPresenter(RobOrderSuccessActivity mView) {
        repository = new RobOrderRepository();
    }

    @Override
    public void start() {

    }

    public Subscription bookOrderClick(int bizType,long driverNo,long orderNo) {
        // The repository Observable is only built here; subscribing below starts the request.
        return LifecycleObservable.create(repository.bookOrderClick(bizType,driverNo,orderNo))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>() {
                    @Override
                    protected void onCCSuccess(String result) {

                    }

                    @Override
                    protected void onFailed(int type, String message) {

                    }
                });
    }

    public Subscription messageConfirm(long msgId, String remark) {
        // Same flow as bookOrderClick; the remark is passed through exactly as the caller gives
        // it.
        return LifecycleObservable.create(repository.confirmMessage(msgId, remark))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>() {
                    @Override
                    protected void onCCSuccess(JSONObject result) {

                    }

                    @Override
                    protected void onFailed(int type, String message) {

                    }
                });
    }
}

/*
 * Drives the balance screen's requests: each public method takes a request Observable from
 * BusinessBalanceModel, wraps it with LifecycleObservable, binds it to this presenter and
 * subscribes with a LoadingResultSubscriber tied to the activity. Results flow back by calling
 * methods on the BusinessFeePayDetailActivity given to the constructor. The three payment calls
 * differ in which model method they use and which callbacks they reach. The two product calls
 * share one success callback and are told apart by a code.
 */
package com.solvemex.driver_business.module.balanceaccounts;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import rx.Subscription;

public class BusinessBalancePresenter extends BusinessBalanceContract.Presenter {
    /**
     * Target of every result callback, held for the presenter's lifetime; every subscriber is also
     * created with it.
     */
    BusinessFeePayDetailActivity mVipBalanceActivity;
    BusinessBalanceModel mModel;

    public BusinessBalancePresenter(BusinessFeePayDetailActivity vipBalanceActivity) {
        this.mVipBalanceActivity = vipBalanceActivity;
        mModel = new BusinessBalanceModel();
    }

    @Override
    public Subscription payCash(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount, double chargeAmount) {
        // The returned Subscription comes from subscribe, so unsubscribing it stops delivery to
        // the callbacks below.
        return LifecycleObservable.create(mModel.payCash(driverId,orderType, shouldChargeAmount, fixedDiscountAmount, discountAmount, chargeAmount))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        mVipBalanceActivity.payCashSuccess(data);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // super.onFailed runs first, so the subscriber's default failure handling
                        // happens before the activity's own payCashFrail reaction.
                        super.onFailed(code, msg);
                        mVipBalanceActivity.payCashFrail(code,msg);
                    }
                });
    }

    @Override
    public Subscription payOnline(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount, double chargeAmount,int payChannel) {
        return LifecycleObservable.create(mModel.payOnline(driverId,orderType, shouldChargeAmount, fixedDiscountAmount, discountAmount, chargeAmount, payChannel))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity, false) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        mVipBalanceActivity.payOnlineSuccess(jsonObject);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        mVipBalanceActivity.payOnlineFrail(code,msg);
                    }
                });
    }

    @Override
    public Subscription payQrCode(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount, double chargeAmount) {
        return LifecycleObservable.create(mModel.payQrCode(driverId,orderType, shouldChargeAmount, fixedDiscountAmount, discountAmount, chargeAmount))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // The response body is dropped, and the activity is only told that the
                        // QR-code request succeeded.
                        mVipBalanceActivity.payQrCodeSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Only the base subscriber's failure handling runs, and no activity method
                        // is called.
                        super.onFailed(code, msg);
                    }
                });
    }

    @Override
    public Subscription overProduct(long driverId, long spOrderNo ){
        return LifecycleObservable.create(mModel.overProduct(driverId,spOrderNo))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // Reports code 3 with the captured spOrderNo. cancelProduct reports 4 to
                        // the same callback, which is how handleProductSuccess tells the two
                        // requests apart.
                        mVipBalanceActivity.handleProductSuccess(3,spOrderNo);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                });
    }

    @Override
    public Subscription cancelProduct(long driverId, long spOrderNo ){
        return LifecycleObservable.create(mModel.cancelProduct(driverId,spOrderNo))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // As in overProduct, 4 marks a successful cancelProduct.
                        mVipBalanceActivity.handleProductSuccess(4,spOrderNo);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                });
    }

    /**
     * Does nothing, and no request starts until one of the methods above is called.
     */
    @Override
    public void start() {

    }
}

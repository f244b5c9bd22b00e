/*
 * Fetches the payment QR code and the order detail through BusinessBalanceModel, binds each
 * request to this presenter's lifecycle and reports results straight to the activity. Order status
 * 7 or 6 in a fetched detail is turned into the same callback the activity gets from EventBus.
 * startSyncPayResult repeats that detail lookup on a fixed interval. Error code 10011 on a QR
 * request triggers a single detail lookup instead of a toast.
 */
package com.solvemex.driver_business.module.qrcode;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.module.balanceaccounts.BusinessBalanceModel;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.eventbusDTO.EventBusQrCodePayCallBack;
import com.solvemex.driver_common.utils.NumberUtil2;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BusinessPayQrCodePresenter extends BusinessPayQrCodeContract.Presenter {

    BusinessBalanceModel mModel;
    /**
     * The concrete activity type is held, not the contract View, because onEventPayCallBack is
     * called on it and is not part of the contract.
     */
    BusinessPayByQrCodeActivity mActivity;

    public BusinessPayQrCodePresenter(BusinessPayByQrCodeActivity activity) {
        mActivity =activity;
        mModel = new BusinessBalanceModel();
    }

    @Override
    public void start() {

    }

    @Override
    public Subscription getDriverOrderDetail(final long orderNo, int bizType) {

        // bindLifecycle(this) ties the request to this presenter's lifecycle. The Subscription is
        // returned, but the polling caller discards it.
        return LifecycleObservable.create(mModel.getDriverOrderDetail(orderNo, bizType))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Order>() {

                    @Override
                    protected void onCCSuccess(Order data) {
                        //订单状态为7或6时，按支付回调处理，关闭支付界面
                        if ( data != null && (data.getOrderStatus() == 7
                                || data.getOrderStatus() == 6)) {
                            EventBusQrCodePayCallBack eventBusQrCodePayCallBack = new EventBusQrCodePayCallBack(data.getOrderNo(), NumberUtil2.toYuan(data.getTotalFee()));
                            mActivity.onEventPayCallBack(eventBusQrCodePayCallBack);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // A failed detail lookup gets only the base subscriber's handling, so
                        // polling continues on the next tick.
                        super.onFailed(code, msg);
                    }
                });
    }

    @Override
    public Subscription getPayQrCode(long orderNo, int bizType, int payType) {
        return LifecycleObservable.create(mModel.getPayQrCode(orderNo, bizType, payType))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mActivity, false) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        // If data is null the NullPointerException is caught and printed, and no
                        // QR dialog appears.
                        try {
                            String url = data.getString("qrcodePayUrl");
                            mActivity.payQrCodeSuccess(payType, url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // Code 10011 leads to an order-detail check instead of a message. If that
                        // check finds status 7 or 6, the page moves on to payment success.
                        if (code == 10011) {//重新获取订单详情
                            getDriverOrderDetail(orderNo, bizType);
                        } else {
                            ToastUtil.showMessage(msg);
                        }
                    }
                });
    }

    /**
     * Only the activity calls this method, and it is not part of the contract. The delayMills
     * argument is used as the period, in seconds, after a fixed 10 s initial delay. Ticks arrive
     * on the main thread. Example: passing 10 requests the detail at 10 s, 20 s, 30 s and so on,
     * until the returned Subscription is unsubscribed.
     */
    public Subscription startSyncPayResult(long delayMills, final long orderNo, final int bizType) {
        //10秒后开始，按间隔轮询订单详情
        return LifecycleObservable.create(Observable.interval(10, delayMills, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .bindLifecycle(this)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getDriverOrderDetail(orderNo, bizType);
                    }
                });
    }

}

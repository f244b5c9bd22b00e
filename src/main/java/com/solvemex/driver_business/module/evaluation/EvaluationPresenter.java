/*
 * Runs the evaluation screen's network requests and hands their results to EvaluationActivity.
 * Each method wraps an Observable from EvaluationModel or OrderService in a LifecycleObservable
 * bound to this presenter, subscribes right away and returns the Subscription. The detail, report
 * and config calls use LoadingResultSubscriber, which is given the activity; the others use
 * BizResultSubscriber. Success goes to the matching View callback, and some failure paths also
 * notify the view.
 */
package com.solvemex.driver_business.module.evaluation;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.R;
import com.solvemex.driver_common.DTO.DriverConfigDTO;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderNextItemBean;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.rxretrofit.LifecycleObservable;

import app.order.api.OrderService;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import rx.Subscription;

public class EvaluationPresenter extends EvaluationContract.Presenter {

    EvaluationActivity mVipBalanceActivity;
    EvaluationModel mModel;
    /**
     * Supplies the next-order, report and info-collection requests, which EvaluationModel does not
     * offer.
     */
    private final OrderService mCommonModel;

    /**
     * The activity is both the view and the context passed to LoadingResultSubscriber.
     */
    public EvaluationPresenter(EvaluationActivity vipBalanceActivity) {
        mVipBalanceActivity = vipBalanceActivity;
        mModel = new EvaluationModel();
        mCommonModel = new OrderService();
    }

    @Override
    public Subscription getOrderEndAd() {
        return LifecycleObservable.create(mModel.getOrderEndAd()).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {
                    @Override
                    protected void onCCSuccess(JSONObject orderEnd) {
                        mVipBalanceActivity.getOrderEndAdSuccess(orderEnd);
                    }

                    @Override
                    protected void onFailed(int errorCode, String statusMsg) {

                    }
                });
    }

    @Override
    public Subscription getDriverOrderDetail(long relayOrderNo, int bizLine) {
        return LifecycleObservable.create(mModel.getDriverOrderDetail(relayOrderNo,bizLine)).bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<Order>(mVipBalanceActivity, true) {

                    @Override
                    protected void onCCSuccess(Order o) {
                        mVipBalanceActivity.getDriverOrderDetailSuccess(o);
                    }

                    @Override
                    protected void onFailed(int errorCode, String statusMsg) {
                        // Keeps the base subscriber's failure handling, then passes the message
                        // and code to the view.
                        super.onFailed(errorCode, statusMsg);
                        mVipBalanceActivity.getDriverOrderDetailFail(statusMsg,errorCode);
                    }
                });
    }

    @Override
    public Subscription queryCollectUserInfo(long orderNo) {
        return LifecycleObservable.create(mCommonModel.queryCollectUserInfo(orderNo)).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {

                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // A null body means collection is allowed, giving true with an empty
                        // message; any non-null body counts as refusal and carries a fixed
                        // localized message.
                        if (jsonObject == null){
                            mVipBalanceActivity.queryCollectUserInfoCallBack(true,"");
                        } else {
                            mVipBalanceActivity.queryCollectUserInfoCallBack(false,mVipBalanceActivity.getString(R.string.toast_user_info_collect_error));
                        }
                    }

                    @Override
                    protected void onFailed(int errorCode, String statusMsg) {
                        super.onFailed(errorCode, statusMsg);
                        // On a server failure the server's status text becomes the message the
                        // activity shows as a toast.
                        mVipBalanceActivity.queryCollectUserInfoCallBack(false,statusMsg);
                    }
                });
    }

    @Override
    public Subscription queryDriverNextOrder() {
        return LifecycleObservable.create(mCommonModel.queryNextOrder()).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<OrderNextItemBean>(true) {

                    @Override
                    protected void onCCSuccess(OrderNextItemBean orderNextItemBean) {
                        mVipBalanceActivity.queryDriverNextOrderSuccess(orderNextItemBean);
                    }

                    @Override
                    protected void onFailed(int errorCode, String statusMsg) {
                        // Only base handling runs; the activity gets no callback, so it stays on
                        // screen.
                        super.onFailed(errorCode, statusMsg);
                    }
                });
    }

    @Override
    public Subscription reportOrderCheck(long orderNo, int bizLine) {
        return LifecycleObservable.create(mCommonModel.reportOrderCheck(orderNo, bizLine))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity, true){

                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // The reason page opens for the same order and business line only after
                        // the check succeeds; failures fall to LoadingResultSubscriber's own
                        // onFailed.
                        WebviewNavigator.openOrderWebview("/m-driver/preparation/reason", orderNo, bizLine);
                    }
                });
    }

    @Override
    public Subscription saveOrderConfig(int isRelayOrder) {
        return LifecycleObservable.create(mModel.saveOrderConfig(isRelayOrder)).bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<JSONObject>(mVipBalanceActivity,true) {

                    @Override
                    protected void onCCSuccess(JSONObject jsonObject) {
                        // Sets the cached config's relay flag to the value just saved, then writes
                        // it back; if no config is cached, saveDriverConfig is passed null.
                        DriverConfigDTO driverConfigDTO = DriverPrefs.getDriverConfig();
                        if (driverConfigDTO != null){
                            driverConfigDTO.setIsRelayOrder(isRelayOrder);
                        }
                        DriverPrefs.saveDriverConfig(driverConfigDTO);
                    }

                    // Does not call super, so failures of this save produce no base handling and
                    // no view callback.
                    @Override
                    protected void onFailed(int errorCode, String statusMsg) {
                    }
                });
    }

    /**
     * Empty: nothing starts here; requests begin only when one of the methods above is called.
     */
    @Override
    public void start() {

    }
}

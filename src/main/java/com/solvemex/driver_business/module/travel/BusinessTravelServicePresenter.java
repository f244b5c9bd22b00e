/*
 * Presenter for the in-service screen of an order, built around the activity passed in and its own
 * BusinessTravelModel. Each request method takes an observable from the model, binds it to this
 * presenter with bindLifecycle, and subscribes with a result subscriber whose success and failure
 * hooks call back into the activity. The returned Subscription lets the caller unsubscribe early.
 * Some methods manage a loading dialog by hand around the request, some hand the activity to a
 * LoadingResultSubscriber instead, and several report calls ignore their result entirely. The
 * activity and model are the only state, shared by every callback.
 */
package com.solvemex.driver_business.module.travel;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderDistanceListBean;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.DriverCallUtil;
import com.solvemex.driver_common.utils.GzipUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.map.api.sctx.model.DrivePathBean;
import com.solvemex.rxretrofit.LifecycleObservable;

import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;

import java.io.IOException;
import java.util.List;

import rx.Subscription;

public class BusinessTravelServicePresenter extends BusinessTravelContract.Presenter {

    /**
     * Screen that receives every success and failure callback; set once in the constructor, and
     * each callback below dereferences it without a null check.
     */
    BusinessInServiceActivity mServiceActivity;
    /**
     * Source of every request observable used here; a new instance is created per presenter rather
     * than injected.
     */
    BusinessTravelModel mModel;

    /**
     * Both fields are set here, so requests can be issued as soon as construction returns.
     */
    public BusinessTravelServicePresenter(BusinessInServiceActivity serviceActivity) {
        this.mServiceActivity = serviceActivity;
        mModel = new BusinessTravelModel();
    }

    /**
     * Does nothing; work starts only when one of the request methods below is called.
     */
    @Override
    public void start() {

    }

    /**
     * Loads the order detail for an order number and business line. A null Order from a successful
     * response is dropped, so the activity's getOrderDetail only receives non-null orders.
     * Failures go to the base subscriber's handling and never reach the activity.
     */
    @Override
    public Subscription getOrderDetail(final long orderNo, final int bizLine) {
        return LifecycleObservable.create(mModel.getDriverOrderDetail(orderNo, bizLine))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Order>() {

                    @Override
                    protected void onCCSuccess(Order data) {
                        if (data != null) {
                            mServiceActivity.getOrderDetail(data);
                        }
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * Confirms the product for a service-provider order. The success callback reports the
     * spOrderNo captured from the argument, not anything read from the response, whose JSONObject
     * body is ignored.
     */
    @Override
    public Subscription confirmProduct(final long spOrderNo) {
        return LifecycleObservable.create(mModel.confirmProduct(spOrderNo))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>() {

                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        mServiceActivity.confirmProductSuccess(spOrderNo);
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * Sends the order confirmation message. Success is ignored, so the activity is not told of the
     * outcome; only failures reach the base subscriber's handling.
     */
    @Override
    public Subscription orderConfirmMessage(final long orderNo) {
        return LifecycleObservable.create(mModel.orderConfirmMessage(orderNo))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>() {

                    @Override
                    protected void onCCSuccess(JSONObject data) {

                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }


    /**
     * Asks whether the order was revoked and hands the raw JSONObject to the activity to
     * interpret. onFailed is overridden empty without calling super, so a failed check skips the
     * base subscriber's failure handling and the activity gets no callback.
     */
    @Override
    public Subscription isOrderRevoke(final String orderNo, String phone) {
        return LifecycleObservable.create(mModel.isOrderRevoke(orderNo, phone))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {

                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        mServiceActivity.isOrderRevoke(data);
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                    }
                });
    }

    /**
     * Requests the next order dispatch; the NextOrderInfo result goes to dispatcherOrderSuccess as
     * received, with no null check. Unlike the BizResultSubscriber calls, this subscriber is given
     * the activity itself.
     */
    @Override
    public Subscription dispatcherOrder(final long orderNo, int bizLine) {
        return LifecycleObservable.create(mModel.dispatcherOrder(orderNo, bizLine))
                .bindLifecycle(this)
                .subscribe(new LoadingResultSubscriber<NextOrderInfo>(mServiceActivity, true) {
                    @Override
                    protected void onCCSuccess(NextOrderInfo data) {
                        mServiceActivity.dispatcherOrderSuccess(data);
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * Dials the phone number through DriverCallUtil, passing the order number along; no request is
     * made here, so nothing is returned to unsubscribe.
     */
    @Override
    public void takePhone(BaseActivity activity, long orderNo, String phoneNumber) {
        DriverCallUtil.callDriverPhone(activity, orderNo, phoneNumber);
    }

    /**
     * Fire-and-forget confirmation: both hooks are empty and onFailed skips super, so neither
     * success nor failure has any visible effect here.
     */
    @Override
    public Subscription messageConfirm(long orderNo, String phone) {
        return LifecycleObservable.create(mModel.messageConfirm(orderNo, phone)).bindLifecycle(this).subscribe(new BizResultSubscriber<JSONObject>(false) {
            @Override
            protected void onCCSuccess(JSONObject resultStr) {
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
            }
        });
    }

    /**
     * Registers the order's number-through call setup; only success is reported, through
     * checkPhoneSuccess. Failure is silent because onFailed neither calls super nor notifies the
     * activity.
     */
    @Override
    public Subscription setMobileNumberThrough(final long orderNo) {
        return LifecycleObservable.create(mModel.setMobileNumberThrough(orderNo)).bindLifecycle(this).subscribe(new BizResultSubscriber<JSONObject>(true) {
            @Override
            protected void onCCSuccess(JSONObject data) {
                mServiceActivity.checkPhoneSuccess();
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
            }
        });
    }

    /**
     * Reports arrival with the current coordinates (longitude before latitude, matching the
     * model's argument order). On failure the base handling runs first, then driverArrivedFrail
     * passes the code and message so the activity can react.
     */
    @Override
    public Subscription driverArrived(long orderNo, int bizLine, double longitude, double latitude) {
        return LifecycleObservable.create(mModel.driverArrived(orderNo, bizLine, longitude, latitude)).bindLifecycle(this).subscribe(new LoadingResultSubscriber<JSONObject>(mServiceActivity, false) {
            @Override
            protected void onCCSuccess(JSONObject data) {
                if(data != null){
                    // fastjson's getLongValue, getIntValue and getBooleanValue return 0, 0 and
                    // false for missing keys, so a response lacking any of these fields yields the
                    // same defaults as the null branch below.
                    long arrivedServerTime = data.getLongValue("arrivedDate"); // 点击到达按钮时服务器对应的时间戳
                    int freeWaitTime = data.getIntValue("freeWaitTime");       // 免等时长
                    boolean waitingFeeSwitch = data.getBooleanValue("waitingFeeSwitch");    // 等候费开关
                    mServiceActivity.driverArrivedSuccess(arrivedServerTime, freeWaitTime, waitingFeeSwitch);
                }else{
                    // A successful but empty response still counts as arrived: the activity gets a
                    // zero server time, no free waiting time and the waiting fee turned off.
                    mServiceActivity.driverArrivedSuccess(0,0,false);
                }
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                super.onFailed(ccCode, msg);
                mServiceActivity.driverArrivedFrail(ccCode, msg);
            }
        });
    }

    /**
     * Starts waiting-fee timing. The loading dialog is shown before subscribing and dismissed in
     * both hooks; dropping either dismissal would leave the dialog on screen after that outcome.
     */
    @Override
    public Subscription startWaitFee(long orderNo) {
        mServiceActivity.showLoadingDialog(true);
        return LifecycleObservable.create(mModel.startWaitFee(orderNo)).bindLifecycle(this).subscribe(new BizResultSubscriber<String>(true) {
            @Override
            protected void onCCSuccess(String resultStr) {
                // Dismissed before startWaitFeeSuccess runs, so any UI the activity shows on
                // success appears without the dialog over it.
                mServiceActivity.dismissLoadingDialogs();
                mServiceActivity.startWaitFeeSuccess();
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                super.onFailed(ccCode, msg);
                mServiceActivity.dismissLoadingDialogs();
            }
        });
    }

    /**
     * Mirror of startWaitFee for ending the waiting fee: same dialog pairing, same order of
     * dismissal before the success callback.
     */
    @Override
    public Subscription stopWaitFee(long orderNo) {
        mServiceActivity.showLoadingDialog(true);
        return LifecycleObservable.create(mModel.stopWaitFee(orderNo)).bindLifecycle(this).subscribe(new BizResultSubscriber<String>(true) {
            @Override
            protected void onCCSuccess(String resultStr) {
                mServiceActivity.dismissLoadingDialogs();
                mServiceActivity.stopWaitFeeSuccess();
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                super.onFailed(ccCode, msg);
                mServiceActivity.dismissLoadingDialogs();
            }
        });
    }

    /**
     * Starts billing at the given position. The response body is ignored on success; on failure
     * super.onFailed runs before startBillFrail, so the base handling happens first.
     */
    @Override
    public Subscription startBill(long orderNo, int bizLine, double longitude, double latitude) {
        return LifecycleObservable.create(mModel.startBill(orderNo, bizLine, longitude, latitude)).bindLifecycle(this).subscribe(new LoadingResultSubscriber<JSONObject>(mServiceActivity, false) {
            @Override
            protected void onCCSuccess(JSONObject data) {
                mServiceActivity.startBillSuccess();
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                super.onFailed(ccCode, msg);
                mServiceActivity.startBillFrail(ccCode, msg);
            }
        });
    }

    /**
     * Sends a new destination for the order. onFailed does not call super, so
     * updateOrderDestinationFail is the only failure handling; success body is ignored.
     */
    @Override
    public Subscription updateOrderDestination(double longitude, double latitude, String address, String orderNo, String mobile, int bizLine) {
        return LifecycleObservable.create(mModel.updateOrderDestination(longitude, latitude, address, orderNo, mobile, bizLine)).bindLifecycle(this).subscribe(new BizResultSubscriber<JSONObject>(true) {
            @Override
            protected void onCCSuccess(JSONObject data) {
                mServiceActivity.updateOrderDestinationSuccess();
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                mServiceActivity.updateOrderDestinationFail();
            }
        });
    }

    /**
     * Fetches the customer's position; a null JSONObject is dropped so getCustomerLocation on the
     * activity only receives non-null data. Failures are swallowed without super.
     */
    @Override
    public Subscription getCustomerLocation(String orderNo) {
        return LifecycleObservable.create(mModel.getCustomerLocation(orderNo + ""))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        if(data != null){
                            mServiceActivity.getCustomerLocation(data);
                        }
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {

                    }
                });
    }

    /**
     * Asks for unfinished orders and passes the JSONObject straight to unfilledOrderSuccess,
     * without the null check that getOrderDetail and getCustomerLocation apply.
     */
    @Override
    public Subscription unfilledOrder() {
        return LifecycleObservable.create(mModel.unfilledOrder()).bindLifecycle(this).subscribe(new BizResultSubscriber<JSONObject>(true) {
            @Override
            protected void onCCSuccess(JSONObject data) {
                mServiceActivity.unfilledOrderSuccess(data);
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                super.onFailed(ccCode, msg);
            }
        });
    }

    /**
     * 获取服务中的路线行驶轨迹
     *
     * @param orderNo    订单号
     * @param bizLine    订单业务线
     */
    @Override
    public Subscription queryPassedTrace(long orderNo, int bizLine) {
        // The trace arrives as a String that GzipUtils.decompress handles; decompression only runs
        // on API level 19 or higher, so on older devices the success hook does nothing.
        return LifecycleObservable.create(mModel.queryPassedTrace(orderNo, bizLine))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>(true) {
                    @Override
                    protected void onCCSuccess(String resultStr) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            try {
                                GzipUtils.decompress(resultStr);
                            } catch (IOException e) {
                                // An IOException from decompression is only printed; the request
                                // still counts as successful and no failure path runs.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * Fire-and-forget report of distance and duration; the success hook is empty, so only failures
     * have any effect, through the base handling.
     */
    @Override
    public Subscription reportDistanceDuration(long orderNo, float distance, long duration, int bizLine) {
        return LifecycleObservable.create(mModel.reportDistanceDuration(orderNo, distance, duration, bizLine))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>(false) {
                    @Override
                    protected void onCCSuccess(String resultStr) {
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * 订单路线上报
     */
    @Override
    public Subscription reportPolylineRoute(long orderNo, String polyline, String debugCoords, String timeStamps, String happeningTime) {
        // Like reportDistanceDuration, the caller learns nothing about success; only failures
        // reach the base subscriber's handling.
        return LifecycleObservable.create(mModel.reportPolylineRoute(orderNo, polyline, debugCoords, timeStamps, happeningTime))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<String>(false) {
                    @Override
                    protected void onCCSuccess(String resultStr) {

                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * Sends the same route fields as reportPolylineRoute plus a distance, typed to return a
     * DrivePathBean, but the success hook ignores that bean.
     */
    @Override
    public Subscription getPolyline(long orderNo, String polyline, String debugCoords, String timeStamps, String happeningTime, int distance) {
        return LifecycleObservable.create(mModel.getPolyline(orderNo, polyline, debugCoords, timeStamps, happeningTime, distance))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<DrivePathBean>(false) {
                    @Override
                    protected void onCCSuccess(DrivePathBean resultStr) {

                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }


    /**
     * Reads the current order status and passes the Integer to queryOrderStatusSuccess as
     * received; failures stop at the base handling.
     */
    @Override
    public Subscription queryOrderStatus(final long orderNo) {
        return LifecycleObservable.create(mModel.queryOrderStatus(orderNo))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Integer>() {
                    @Override
                    protected void onCCSuccess(Integer status) {
                        mServiceActivity.queryOrderStatusSuccess(status);
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }

    /**
     * Ends billing at the given position; the FeeDetail from a successful response goes to
     * stopBillSuccess. On failure base handling runs, then stopBillFrail receives the code and
     * message.
     */
    @Override
    public Subscription stopBill(long orderNo, int bizLine, double longitude, double latitude) {
        return LifecycleObservable.create(mModel.stopBill(orderNo, bizLine, longitude, latitude)).bindLifecycle(this).subscribe(new LoadingResultSubscriber<FeeDetail>(mServiceActivity, false) {
            @Override
            protected void onCCSuccess(FeeDetail data) {
                mServiceActivity.stopBillSuccess(data);
            }

            @Override
            protected void onFailed(int ccCode, String msg) {
                super.onFailed(ccCode, msg);
                mServiceActivity.stopBillFrail(ccCode, msg);
            }
        });
    }


    /**
     * 获取订单里程记录列表
     */
    @Override
    public Subscription getOrderDistanceList(long orderNo) {
        // Shown before subscribing and dismissed in both hooks, as in startWaitFee, so no outcome
        // leaves the dialog up.
        mServiceActivity.showLoadingDialog(true);
        return LifecycleObservable.create(mModel.getOrderDistanceList(orderNo))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<List<OrderDistanceListBean>>(true) {

                    @Override
                    protected void onCCSuccess(List<OrderDistanceListBean> data) {
                        mServiceActivity.dismissLoadingDialogs();
                        // A null or empty list counts as no records: the activity is not called
                        // and a toast asks the user to retry. With one or more entries, for
                        // example a list of 3, the whole list is handed over.
                        if (data != null && data.size() > 0) {
                            mServiceActivity.getOrderDistanceListSuccess(data);
                        } else {
                            ToastUtil.showMessage("暂无里程记录，请重试");
                        }
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                        mServiceActivity.dismissLoadingDialogs();
                    }
                });
    }

    @Override
    public Subscription reportOrderCheck(long orderNo, int bizLine) {
        // Reports an order check, then opens the webview page at the fixed path for this order and
        // business line. The page is opened only after a successful response, once the dialog is
        // dismissed; on failure only the dismissal happens after the base handling.
        mServiceActivity.showLoadingDialog(true);
        return LifecycleObservable.create(mModel.reportOrderCheck(orderNo, bizLine))
                .bindLifecycle(this)
                .subscribe(new BizResultSubscriber<JSONObject>(true) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        mServiceActivity.dismissLoadingDialogs();
                        WebviewNavigator.openOrderWebview("/m-driver/preparation/reason", orderNo, bizLine);
                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                        mServiceActivity.dismissLoadingDialogs();
                    }
                });
    }

    /**
     * Submits a status value for the order; the Boolean result is ignored on success, and failures
     * go only to the base subscriber's handling.
     */
    @Override
    public Subscription commitEpidemicMsg(long orderNo, int bizLine, final int status) {
        return LifecycleObservable.create(mModel.commitEpidemicMsg(orderNo, bizLine, status)).bindLifecycle(this)
                .subscribe(new BizResultSubscriber<Boolean>(){
                    @Override
                    protected void onCCSuccess(Boolean data) {

                    }

                    @Override
                    protected void onFailed(int ccCode, String msg) {
                        super.onFailed(ccCode, msg);
                    }
                });
    }


}

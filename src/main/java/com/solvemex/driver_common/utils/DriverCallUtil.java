/*
 * Wraps three order-service requests, each run through LifecycleObservable. callDriverPhone asks
 * the server to bind a phone for the order and driver, then dials the number it returns.
 * postRequest marks a message read and ignores the answer. finishOrder saves an extra remark under
 * the stored driver's number and calls back only on success.
 */
package com.solvemex.driver_common.utils;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.views.orderDetail.OrderInfoView;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.LifecycleObservable;

import app.driver.common.R;
import app.order.api.OrderService;
import com.solvemex.rxretrofit.callback.BizResultSubscriber;
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber;
import happiness.sdk.basis.tool.utils.IntentUtils;

public class DriverCallUtil {

    /**
     * A business error shows the server's message, and other failures show the driver_callFailed
     * string.
     */
    public static void callDriverPhone(BaseActivity activity, long orderNo, String driverNo) {
        LifecycleObservable.create(new OrderService().bindPhone(orderNo, driverNo))
                .subscribe(new LoadingResultSubscriber<JSONObject>(activity, true) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        // Dials the number from the reply's covertPhone field, not the driverNo
                        // passed in.
                        activity.startActivity(IntentUtils.getPhoneIntent(data.getString("covertPhone")));
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        ToastUtil.showMessage(activity.getString(R.string.driver_callFailed));
                    }

                    @Override
                    protected boolean onBizError(BaseEntity<JSONObject> t) {
                        ToastUtil.showMessage(t.message);
                        return true;
                    }
                });
    }

    /**
     * Both callbacks are empty, so the caller learns nothing of success or failure.
     */
    public static void postRequest(String id) {
        LifecycleObservable.create(new OrderService().markMessageRead(id))
                .subscribe(new BizResultSubscriber<JSONObject>(true) {

                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    protected void onCCSuccess(JSONObject data) {

                    }
                });
    }

    /**
     * DriverPrefs must hold driver info, since its driver number is read before the request. The
     * loading subscriber is tied to AppManager's current activity. Failures never reach callback.
     */
    public static void finishOrder(long orderNo,String content, OrderInfoView.RemarkCallback callback) {
        DriverInfoBean driverInfoBean = DriverPrefs.getDriverInfo();
        LifecycleObservable.create(new OrderService().updateExtraRemark(orderNo,driverInfoBean.getDriverNo(),content))
                .subscribe(new LoadingResultSubscriber<JSONObject>(AppManager.getCurrentActivity(),true) {
                    @Override
                    protected void onCCSuccess(JSONObject data) {
                        callback.onSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {

                    }
                });
    }
}

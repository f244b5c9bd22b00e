/*
 * Opens screens in other modules by route path through ARouter, each method adding the extras that
 * screen reads and, in most cases, a transition. Several extra keys are shared across routes: the
 * order under arouter_name_order, the order number under order_no_key and the business type under
 * order_biz_type_key. A receiving screen must use exactly these key strings. Methods that take a
 * Long order number unbox it for withLong, so a null value throws before any navigation happens.
 */
package com.solvemex.driver_common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver_common.DTO.FeeDetail;
import com.solvemex.driver_common.DTO.Order;

import app.driver.common.AnimRes;

public class RouteNavigator {

    /**
     * flag goes under the key "flag", the same key navigateToOrderDetailWaitService uses for the
     * user order status.
     */
    public static void navigateToMain(Context context, Order order, int flag) {
        ARouter.getInstance()
                .build("/business/main")
                .withSerializable("arouter_name_order", order)
                .withInt("flag", flag)
                .withTransition(AnimRes.page_enter, AnimRes.page_exit)
                .navigation(context);
    }

    /**
     * Starts the capture screen for a result with request code 1, so the calling activity must
     * check that code when the result comes back; this is why an Activity is required.
     */
    public static void navigateToCapture(Activity context) {
        ARouter.getInstance()
                .build("/camera/capture")
                .withTransition(AnimRes.page_enter, AnimRes.page_exit)
                .navigation(context, 1);
    }

    /**
     * Uses dedicated rob-success enter and exit animations instead of the page transition.
     */
    public static void navigateToRobSuccess(Context context, Order orderCommon, int robOrderType) {
        ARouter.getInstance()
                .build("/common/robsuccess")
                .withTransition(AnimRes.rob_success_enter, AnimRes.rob_success_exit)
                .withSerializable("arouter_name_order", orderCommon)
                .withInt("arouter_rob_order_type", robOrderType)
                .navigation(context);
    }

    /**
     * orderNo and punchId are put as longs, while origin and biz are ints, so the receiver must
     * read them back with the matching types.
     */
    public static void navigateToAddMileage(Context from, int origin,long orderNo, int biz, long punchId) {
        ARouter.getInstance()
                .build("/camera/add_mileage")
                .withInt("origin", origin)
                .withLong("orderNo", orderNo)
                .withLong("punchId", punchId)
                .withInt("biz", biz)
                .withTransition(AnimRes.page_enter, AnimRes.page_exit)
                .navigation(from);
    }


    /**
     * 打开查看违规信息
     */
    public static void navigateToViolationsDetail(Context from, long orderNo, String title) {
        // Goes through app.route.RouteNavigator rather than ARouter, passes the order number under the generic
        // key "key", and sets no transition.
        Bundle bundle = new Bundle();
        bundle.putLong("key", orderNo);
        bundle.putString("title", title);
        app.route.RouteNavigator.openPage(from, "/order/openViolationsDetail", bundle);
    }

    /**
     * 打开订单被派单取消页面
     */
    public static void navigateToOrderAssignCancel(Context from, long orderNo, int bizType, int orderStatus,String time) {
        // Carries the same extras as navigateToOrderCancel on a different route, with one
        // animation used for both enter and exit.
        ARouter.getInstance()
                .build("/order_center/main/order_assign_cancel")
                .withInt("order_status", orderStatus)
                .withInt("order_biz_type_key", bizType)
                .withLong("order_no_key", orderNo)
                .withString("time",time)
                .withTransition(AnimRes.show_order_cancel_dailog, AnimRes.show_order_cancel_dailog)
                .navigation(from);
    }

    public static void navigateToBalance(Context context, FeeDetail feeDetail) {
        ARouter.getInstance()
                .build("/business/main/balance")
                .withSerializable("arouter_name_feedetail", feeDetail)
                .withTransition(AnimRes.page_enter, AnimRes.page_exit)
                .navigation(context);
    }

    /**
     * The route differs from navigateToOrderAssignCancel while the keys are the same, so the path
     * alone decides which cancel screen opens.
     */
    public static void navigateToOrderCancel(Context from, Long orderNo, int bizType, int orderStatus,String time) {
        ARouter.getInstance()
                .build("/order_center/main/order_cancel")
                .withInt("order_biz_type_key", bizType)
                .withLong("order_no_key", orderNo)
                .withInt("order_status", orderStatus)
                .withString("time",time)
                .withTransition(AnimRes.show_order_cancel_dailog, AnimRes.show_order_cancel_dailog)
                .navigation(from);
    }

    /**
     * orderNo must not be null, since it is unboxed for withLong.
     */
    public static void navigateToStopBill(Context from, int biz, Long orderNo) {
        ARouter.getInstance()
                .build("/order_center/main/stop_bill")
                .withInt("order_biz_type_key", biz)
                .withLong("order_no_key", orderNo)
                .withTransition(AnimRes.show_order_cancel_dailog, AnimRes.show_order_cancel_dailog)
                .navigation(from);
    }

    /**
     * Uses the same business-type and order-number keys and the same animation as the stop-bill
     * screen.
     */
    public static void navigateToEvaluation(Context from, int biz, Long orderNo) {
        ARouter.getInstance()
                .build("/business/main/evaluation")
                .withInt("order_biz_type_key", biz)
                .withLong("order_no_key", orderNo)
                .withTransition(AnimRes.show_order_cancel_dailog, AnimRes.show_order_cancel_dailog)
                .navigation(from);
    }

    /**
     * Passes flag under "complete" and sets no transition.
     */
    public static void navigateToOrderDetailDispatch(Context from, long orderNo, int bizType, int flag) {
        ARouter.getInstance()
                .build("/driver_home/orderdetail_dispatch")
                .withLong("orderNo", orderNo)
                .withInt("bizType", bizType)
                .withInt("complete", flag)
                .navigation(from);
    }

    /**
     * Same route and extras as navigateToOrderDetailDispatch, plus the page transition; the
     * outcome, such as a route that cannot be found, is reported to callback.
     */
    public static void navigateToOrderDetailDispatchWithCallback(Context from, long orderNo, int bizType, int flag, NavCallback callback) {
        ARouter.getInstance()
                .build("/driver_home/orderdetail_dispatch")
                .withLong("orderNo", orderNo)
                .withInt("bizType", bizType)
                .withInt("complete", flag)
                .withTransition(AnimRes.page_enter,AnimRes.page_exit)
                .navigation(from, callback);
    }

    /**
     * The whole order is passed as a Serializable, so the screen gets a copy of it rather than
     * fetching it by number.
     */
    public static void navigateToOrderDetailDone(Context from, Order order) {
        ARouter.getInstance()
                .build("/driver_home/orderdetail_done")
                .withSerializable("arouter_name_order", order)
                .withTransition(AnimRes.page_enter,AnimRes.page_exit)
                .navigation(from);
    }

    /**
     * userOrderStatus goes under "flag", not under a status key.
     */
    public static void navigateToOrderDetailWaitService(Context from ,Order order,int userOrderStatus) {
        ARouter.getInstance()
                .build("/driver_home/orderdetail_waitservice")
                .withSerializable("arouter_name_order", order)
                .withInt("flag", userOrderStatus)
                .withTransition(AnimRes.page_enter,AnimRes.page_exit)
                .navigation(from);

    }

    /**
     * Carries the same extras as navigateToQrCode plus the amount as a double under "money".
     */
    public static void navigateToPaySuccess(Context from, int biz, Long orderNo, int origin, double money) {
        ARouter.getInstance()
                .build("/business/main/qrCode/paySuccess")
                .withInt("order_biz_type_key", biz)
                .withLong("order_no_key", orderNo)
                .withInt("origin", origin)
                .withDouble("money", money)
                .withTransition(AnimRes.show_order_cancel_dailog, AnimRes.show_order_cancel_dailog)
                .navigation(from);
    }

    public static void navigateToQrCode(Context from, int biz, Long orderNo, int origin) {
        ARouter.getInstance()
                .build("/business/main/qrCode")
                .withInt("order_biz_type_key", biz)
                .withLong("order_no_key", orderNo)
                .withInt("origin", origin)
                .withTransition(AnimRes.show_order_cancel_dailog, AnimRes.show_order_cancel_dailog)
                .navigation(from);
    }


    /**
     * Only the order number is passed, under order_no_key; the screen has to load any other data
     * itself.
     */
    public static void navigateToUserInfoCollect(Context context, Long orderNo) {
        ARouter.getInstance()
                .build("/driver_home/userInfoCollect")
                .withLong("order_no_key", orderNo)
                .withTransition(AnimRes.page_enter, AnimRes.page_exit)
                .navigation(context);
    }
}

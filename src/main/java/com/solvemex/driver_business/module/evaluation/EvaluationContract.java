/*
 * Pairs the evaluation screen's callback interface with the abstract presenter that drives it. The
 * presenter issues each request and returns its rx Subscription, and results come back through the
 * View methods, each named after the request it answers.
 */
package com.solvemex.driver_business.module.evaluation;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.module.travel.BusinessTravelContract;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.OrderNextItemBean;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface EvaluationContract {

    interface View extends TaggedView<BusinessTravelContract.Presenter> {

        void getOrderEndAdSuccess(JSONObject orderEnd);

        void getDriverOrderDetailSuccess(Order orderDetailDTO);

        void getDriverOrderDetailFail(String message, int code);

        void queryDriverNextOrderSuccess(OrderNextItemBean orderNextItemBean);

        /**
         * The activity reads success as displayReport, deciding between opening info collection
         * and showing message.
         */
        void queryCollectUserInfoCallBack(boolean success, String message);
    }

    /**
     * Extends LifecyclePresenter, which the implementation passes to bindLifecycle so each request
     * is tied to that lifecycle.
     */
    abstract class Presenter extends LifecyclePresenter {

        public abstract Subscription getOrderEndAd();

        public abstract Subscription getDriverOrderDetail(long relayOrderNo, int bizType);

        public abstract Subscription queryDriverNextOrder();

        public abstract Subscription reportOrderCheck(long mRelayOrderNo, int mBizType);

        public abstract Subscription saveOrderConfig(int relayOrder);

        public abstract Subscription queryCollectUserInfo(long orderNo);
    }
}

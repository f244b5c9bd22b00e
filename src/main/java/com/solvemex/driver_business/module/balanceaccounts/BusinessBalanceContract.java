/*
 * Declares the pairing between the balance screen and its presenter: the presenter starts the
 * cash, online, QR-code and product requests, and the view receives their outcomes through the
 * callbacks. Every presenter method returns the Rx Subscription of its request, letting the caller
 * keep or cancel it.
 */
package com.solvemex.driver_business.module.balanceaccounts;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.module.travel.BusinessTravelContract;

import app.base.lifecycle.LifecyclePresenter;
import app.base.lifecycle.TaggedView;

import rx.Subscription;

public interface BusinessBalanceContract {
    interface View extends TaggedView<BusinessBalanceContract.Presenter> {
        void payCashSuccess(JSONObject jsonObject);
        void payCashFrail(int code,String message);
        void payOnlineSuccess(JSONObject jsonObject);
        void payOnlineFrail(int code,String message);
        void payQrCodeSuccess();
        /**
         * code tells which product request succeeded, and spOrderNo echoes the order number that
         * was sent.
         */
        void handleProductSuccess(int code,long spOrderNo);
    }

    abstract class Presenter extends LifecyclePresenter{
        public abstract Subscription payCash(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount, double chargeAmount);
        /**
         * payOnline differs from payCash only by the trailing payType argument.
         */
        public abstract Subscription payOnline(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount, double chargeAmount,int payType);
        public abstract Subscription payQrCode(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount, double chargeAmount);
        public abstract Subscription overProduct(long driverId, long spOrderNo);
        public abstract Subscription cancelProduct(long driverId, long spOrderNo);
    }
}

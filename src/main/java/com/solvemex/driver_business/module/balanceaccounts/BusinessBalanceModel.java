/*
 * Thin data layer for the balance screen that builds one Retrofit service for BusinessAPI against
 * ServerConfig.capUrl and exposes one method per endpoint. Each method forwards its arguments
 * unchanged and returns the resulting Observable without subscribing. Threading, lifecycle binding
 * and result handling are left to the caller, such as BusinessBalancePresenter.
 */
package com.solvemex.driver_business.module.balanceaccounts;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.api.BusinessAPI;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;

import rx.Observable;

public class BusinessBalanceModel {
    private final BusinessAPI mAPI;

    public BusinessBalanceModel() {
        // The service is created per model instance through RetrofitClient.getInstance(), so each
        // new model builds its own service.
        mAPI = RetrofitClient.getInstance().createService(ServerConfig.capUrl, BusinessAPI.class);
    }

    public Observable<BaseEntity<JSONObject>> payCash(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount,
                                                          double chargeAmount) {
        return mAPI.payCash(driverId,orderType, shouldChargeAmount, fixedDiscountAmount, discountAmount, chargeAmount);
    }

    public Observable<BaseEntity<JSONObject>> payOnline(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount,
                                                        double chargeAmount,int chargeMode) {
        // chargeMode goes through as the last argument. The presenter calls it payChannel and the
        // contract payType, but the value is the same int.
        return mAPI.payOnline(driverId,orderType, shouldChargeAmount, fixedDiscountAmount, discountAmount, chargeAmount,chargeMode);
    }

    public Observable<BaseEntity<JSONObject>> payQrCode(long driverId, int orderType, double shouldChargeAmount, double fixedDiscountAmount, double discountAmount,
                                                        double chargeAmount) {
        return mAPI.payQrCode(driverId,orderType, shouldChargeAmount, fixedDiscountAmount, discountAmount, chargeAmount);
    }

    /**
     * Returns the order wrapped in BaseEntity rather than as a raw JSONObject.
     */
    public Observable<BaseEntity<Order>> getDriverOrderDetail(long orderId, int vipTravelId) {
        return mAPI.getDriverOrderDetail(orderId, vipTravelId);
    }

    public Observable<BaseEntity<JSONObject>> getPayQrCode(long driverId, int orderType, int payChannel) {
        return mAPI.getPayQrCode(driverId,orderType,payChannel);
    }

    public Observable<BaseEntity<JSONObject>> overProduct(long driverId, long spOrderNo ){
        return mAPI.overProduct(driverId,spOrderNo);
    }
    public Observable<BaseEntity<JSONObject>> cancelProduct(long driverId, long spOrderNo ){
        return mAPI.cancelProduct(driverId,spOrderNo);
    }
}

/*
 * Thin data source that builds the BusinessAPI Retrofit service against ServerConfig.capUrl and
 * returns its rx Observables unchanged, leaving subscribing and error handling to
 * EvaluationPresenter.
 */
package com.solvemex.driver_business.module.evaluation;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_business.api.BusinessAPI;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;

public class EvaluationModel {

    /**
     * Built once per model instance, when the model is constructed.
     */
    private final BusinessAPI mAPI = RetrofitClient.getInstance().createService(ServerConfig.capUrl, BusinessAPI.class);

    public rx.Observable<BaseEntity<Order>> getDriverOrderDetail(long relayOrderNo, int bizLine) {
        return mAPI.getDriverOrderDetail(relayOrderNo, bizLine);
    }

    public rx.Observable<BaseEntity<JSONObject>> getOrderEndAd(){
        return mAPI.getOrderEndAd();
    }

    public rx.Observable<BaseEntity<JSONObject>> saveOrderConfig(int relayOrder){
        return mAPI.saveOrderConfig(relayOrder);
    }
}

/*
 * Creates the RobOrderApi service once per repository, against ServerConfig.capUrl, through the
 * shared RetrofitClient. Each method hands its call straight to that service and returns the
 * Observable unsubscribed, so the caller decides when the request runs.
 */
package com.solvemex.driver_common.module.RobOrderSuccessDialog;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;

public class RobOrderRepository {

    private RobOrderApi api;

    public RobOrderRepository() {
        api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, RobOrderApi.class);
    }

    public rx.Observable<BaseEntity<String>> bookOrderClick(int bizType, long driverNo, long orderNo) {

        return api.bookOrderClick(bizType, driverNo, orderNo);
    }

    public rx.Observable<BaseEntity<JSONObject>> confirmMessage(long msgId, String remark) {

        return api.messageConfirm(msgId, remark);
    }
}

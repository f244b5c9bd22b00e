/*
 * Builds a DriverApi Retrofit service against ServerConfig.capUrl once per instance and exposes
 * paged order queries as raw JSON observables.
 */
package com.solvemex.driver_home.module.myorder;

import com.alibaba.fastjson.JSONObject;
import app.config.ServerConfig;
import app.res.api.DriverApi;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import rx.Observable;

public class OrderDataSource {
    private DriverApi api;

    public OrderDataSource() {
        api = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
    }

    public Observable<BaseEntity<JSONObject>>
    queryOrders(long lastOrderId, int pageIndex, int pageSize) {
        // Passes the paging arguments through unchanged.
        return api.getOrderListV2(lastOrderId, pageIndex, pageSize);
    }

}

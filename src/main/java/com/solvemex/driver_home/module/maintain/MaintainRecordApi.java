/*
 * Thin wrapper over the DriverApi Retrofit service built against ServerConfig.capUrl, exposing the
 * maintenance list request and the mark-as-read request for one driver number. Both return Rx
 * Observables, which the presenter subscribes to.
 */
package com.solvemex.driver_home.module.maintain;

import app.config.ServerConfig;
import app.res.api.DriverApi;

import com.solvemex.driver_common.DTO.MaintainItemBean;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import java.util.List;

import rx.Observable;

public class MaintainRecordApi {
    private final DriverApi service;

    public MaintainRecordApi() {
        service = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
    }

    public Observable<BaseEntity<List<MaintainItemBean>>> fetchRecords(long driverNo) {
        return service.getMaintainList(driverNo);
    }

    public Observable<BaseEntity<String>> markRead(long driverNo) {
        return service.getMaintainNewRead(driverNo);
    }
}

/*
 * Builds Retrofit DriverApi services and exposes the home-screen calls as RxJava observables.
 * Nothing is sent until a caller subscribes.
 */
package com.solvemex.driver_home.module.home;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Configs;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.res.api.DriverApi;

public class HomeRemoteSource {

    /**
     * Created when the source is constructed. HomePresenterImpl makes one source per presenter.
     */
    private final DriverApi service = RetrofitClient.getInstance().createService(ServerConfig
            .capUrl, DriverApi.class);

    private final DriverApi versionService = RetrofitClient.getInstance().createService(ServerConfig.loganUrl, DriverApi.class);

    public rx.Observable<BaseEntity<Configs>> getConfigs(String type){
        return service.queryAppConfig(type);
    }

    public rx.Observable<BaseEntity<JSONObject>> updatePushId() {
        // Sends the push id saved in DriverSharedPrefs, so that id should be stored before this is
        // called.
        return service.updatePushId(2,DriverSharedPrefs.getAliPushId(), 1);
    }

    public rx.Observable<BaseEntity<JSONObject>> reportOrderEvent(long orderNo,String type) {
        return service.uploadSound(orderNo, type);
    }

    /**
     * The argument is passed through as the version string. HomePresenterImpl passes the stored
     * version name.
     */
    public rx.Observable<BaseEntity<Version>> checkVersion(String versionCode) {
        return service.versionCheck(2,1,versionCode);
    }
}

package com.solvemex.driver_home.module.heatmap;

import com.solvemex.driver_common.DTO.HeatMapNearCarBean;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitManager;

import app.config.ServerConfig;
import app.res.api.DriverApi;

import java.util.List;

import rx.Observable;

public class HeatmapApi {

    private DriverApi driverApi;
    private final DriverApi timeoutDriverApi;

    public HeatmapApi() {
        driverApi = RetrofitManager.getInstance().create(ServerConfig.capUrl, DriverApi.class);
        // Heat data goes through a separate client built with setTimeout(20000); nearby cars use
        // the default client above.
        timeoutDriverApi = RetrofitManager.getInstance().setTimeout(20000).create(ServerConfig.capUrl, DriverApi.class);
    }

    public Observable<BaseEntity<String>> getHeatData(String cityCode) {
        return timeoutDriverApi.getHeatData(cityCode);
    }

    public Observable<BaseEntity<List<HeatMapNearCarBean>>> getNearbyCars(double longitude, double latitude, String cycle, String adCode) {
        return driverApi.getNearbyCars(longitude, latitude, cycle, adCode);
    }
}

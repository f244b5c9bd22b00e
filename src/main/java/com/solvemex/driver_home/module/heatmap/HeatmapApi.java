/*
 * Builds two Retrofit DriverApi services on ServerConfig.capUrl and exposes the two heat map calls
 * as Observables. It returns them as they are, so HeatmapPresenter chooses threading and
 * subscription.
 */
package com.solvemex.driver_home.module.heatmap;

import com.solvemex.driver_common.DTO.HeatMapNearCarBean;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.res.api.DriverApi;

import java.util.List;

import rx.Observable;

public class HeatmapApi {

    private DriverApi driverApi;
    private final DriverApi timeoutDriverApi;

    public HeatmapApi() {
        driverApi = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
        // Heat data goes through a separate client built with withTimeout(20000); nearby cars use
        // the default client above.
        timeoutDriverApi = RetrofitClient.getInstance().withTimeout(20000).createService(ServerConfig.capUrl, DriverApi.class);
    }

    public Observable<BaseEntity<String>> getHeatData(String cityCode) {
        // The city code goes straight to getGeoRealDataList; the body comes back as a string that
        // the presenter decompresses.
        return timeoutDriverApi.getGeoRealDataList(cityCode);
    }

    public Observable<BaseEntity<List<HeatMapNearCarBean>>> getNearbyCars(double longitude, double latitude, String cycle, String adCode) {
        return driverApi.getNearCars(longitude, latitude, cycle, adCode);
    }
}

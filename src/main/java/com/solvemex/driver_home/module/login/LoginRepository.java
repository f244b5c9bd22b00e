/*
 * Builds the DriverApi Retrofit service for ServerConfig.capUrl and exposes the two login-screen
 * calls as rx Observables, adding device details such as the Android id to what the caller passes.
 */
package com.solvemex.driver_home.module.login;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.rxretrofit.BaseEntity;
import com.solvemex.rxretrofit.RetrofitClient;

import app.config.ServerConfig;
import app.res.api.DriverApi;

public class LoginRepository {
    private final DriverApi loginApi;

    public LoginRepository() {
        loginApi = RetrofitClient.getInstance().createService(ServerConfig.capUrl, DriverApi.class);
    }
    public rx.Observable<BaseEntity<JSONObject>> getSmsCode(String phone){
        // The second argument is an empty string on this path; the Android id travels with every
        // code request.
        return loginApi.getVerifyCode(phone, "", AppUtils.getAndroidId());
    }

    public rx.Observable<BaseEntity<Driver>> login(String phone, String code, String deviceToken){
        // The device string is MODEL, a space, then the OS release.
        return loginApi.driverLogin(phone , code, AppUtils.getAndroidId(),deviceToken, Build.MODEL + " " + Build.VERSION.RELEASE,"2",
                DriverSharedPrefs.getAliPushId(),DriverSharedPrefs.getVersionName());
    }
}

/*
 * Wraps MineAPI calls as Observables for the presenter, filling in the driver number from
 * DriverPrefs where the endpoint needs it.
 */
package com.solvemex.driver.mine.ui

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.api.MineAPI
import com.solvemex.driver_common.DTO.DriverInfoBean
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient

import app.config.ServerConfig

import okhttp3.MultipartBody

import rx.Observable

class MineModel {

    private val mAPI: MineAPI

    private val mImgAPI: MineAPI

    /**
     * Two service instances are built from the same interface on different base URLs: image
     * uploads go to ServerConfig.rubickUrl and every other call goes to ServerConfig.capUrl.
     */
    init {
        mAPI = RetrofitClient.getInstance().createService(ServerConfig.capUrl, MineAPI::class.java) as MineAPI
        mImgAPI = RetrofitClient.getInstance().createService(ServerConfig.rubickUrl, MineAPI::class.java) as MineAPI

    }

    fun driverCenterInfo(): Observable<BaseEntity<JSONObject>> {
        // The driver number is read at call time, so a driver change after construction is picked
        // up.
        return mAPI.driverCenterInfo(DriverPrefs.getDriver().driverNo)
    }

    fun driverLogoff(reason: String, photo: String): Observable<BaseEntity<String>> {
        return mAPI.driverLogoff(DriverPrefs.getDriver().driverNo, reason, photo)
    }

    fun queryDriverInfo(): Observable<BaseEntity<DriverInfoBean>> {
        return mAPI.queryDriverInfo()
    }

    fun queryDriverSwitchConfig(): Observable<BaseEntity<DriverSwitchConfigBean>> {
        return mAPI.queryDriverSwitchConfig()
    }

    fun uploadImage(part: MultipartBody.Part): Observable<BaseEntity<String>> {
        return mImgAPI.uploadImage(part)
    }
}

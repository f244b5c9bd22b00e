/*
 * Wraps a CenterAPI Retrofit service pointed at ServerConfig.capUrl and passes each query straight
 * through as an RxJava Observable of BaseEntity, leaving subscription, threading and result
 * handling to the presenter.
 */
package com.solvemex.driver.center.ui

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.center.api.CenterAPI
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient
import app.config.ServerConfig
import rx.Observable

public class CenterModel {

    /**
     * Built when the model is constructed, so each CenterModel instance holds its own service
     * object.
     */
    private var mApi: CenterAPI =
        RetrofitClient.getInstance()
            .createService(ServerConfig.capUrl, CenterAPI::class.java)

    fun queryCheckType(type: Int, leaseNo: Long, cityCode: String): Observable<BaseEntity<Boolean>> {
        return mApi.queryCheckType(type, leaseNo, cityCode)
    }

    fun queryEpidemicAuditDetail(configType: Int,driverNo: Long): Observable<BaseEntity<JSONObject>> {
        return mApi.queryEpidemicAuditDetail(configType,driverNo);
    }
}

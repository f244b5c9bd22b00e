/*
 * Data source for the relay screen: each method hands back the BusinessAPI call's Observable
 * without transforming it, and RelayPresenter subscribes to it.
 */
package com.solvemex.driver_business.module.relay

import app.config.ServerConfig
import com.solvemex.driver_business.api.BusinessAPI
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.DTO.Order
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient
import rx.Observable

class RelayModel {

    /**
     * Built once per RelayModel from the shared RetrofitClient against ServerConfig.capUrl, so all
     * three calls go to the same base URL.
     */
    private val mAPI: BusinessAPI =
        RetrofitClient.getInstance().createService(ServerConfig.capUrl, BusinessAPI::class.java)

    fun getDriverOrderDetail(orderNo: Long, biz: Int): Observable<BaseEntity<Order>> {
        return mAPI.getDriverOrderDetail(orderNo, biz)
    }

    fun queryDriverSwitchConfig(): Observable<BaseEntity<DriverSwitchConfigBean>> {
        return mAPI.queryDriverSwitchConfig()
    }

    fun setSwitchConfig(onOrOff: Int, type: Int): Observable<BaseEntity<Int>> {
        return mAPI.setSwitchConfig(onOrOff, type)
    }

}

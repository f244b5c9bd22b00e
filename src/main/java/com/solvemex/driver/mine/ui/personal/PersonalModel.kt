/*
 * Wraps a MineAPI service created through RetrofitClient against ServerConfig.capUrl, and hands
 * its Observables unchanged to PersonalPresenter to subscribe to.
 */
package com.solvemex.driver.mine.ui.personal

import com.solvemex.driver.mine.api.MineAPI
import com.solvemex.driver_common.DTO.DriverInfoBean
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient

import app.config.ServerConfig

import rx.Observable

class PersonalModel {
    private val mAPI: MineAPI =
        RetrofitClient.getInstance().createService(ServerConfig.capUrl, MineAPI::class.java)

    /**
     * driverNo is read from DriverPrefs on each call, so the request uses whichever driver is
     * stored at that moment; preCheckDriverLogoff does the same.
     */
    fun driverLoginOut(): Observable<BaseEntity<String>> {
        return mAPI.driverLoginOut(DriverPrefs.getDriver().driverNo)
    }

    fun getCarInsuranceByCarNumber(carNumber: String?): Observable<BaseEntity<String>> {
        return mAPI.getCarInsuranceByCarNumber(carNumber)
    }

    fun preCheckDriverLogoff():Observable<BaseEntity<String>>{
        return mAPI.preCheckDriverLogoff(DriverPrefs.getDriver().driverNo)
    }

    fun queryDriverInfo(): Observable<BaseEntity<DriverInfoBean>> {
        return mAPI.queryDriverInfo()
    }
}

/*
 * Sends the settings screens' requests through a MineAPI Retrofit service built against
 * ServerConfig.capUrl and returns each call's RxJava Observable unchanged. None of the methods
 * subscribe to, transform or cache anything, so a request only runs once a caller such as
 * SettingPresenter subscribes. The only local state each method reads is its arguments, plus the
 * stored driver for logout.
 */
package com.solvemex.driver.mine.ui.setting

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.api.MineAPI
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.DTO.Version
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.rxretrofit.BaseEntity
import com.solvemex.rxretrofit.RetrofitClient
import app.config.ServerConfig
import rx.Observable

class SettingModel {

    /**
     * Created once, when the model is constructed; every method on this instance goes through this
     * single service reference.
     */
    private val mAPI: MineAPI = RetrofitClient.getInstance()
        .createService(ServerConfig.capUrl, MineAPI::class.java)

    /**
     * 退出
     */
    fun driverLoginOut(): Observable<BaseEntity<String>> {
        // The driver number is read from DriverPrefs each time this is called, so logout targets
        // whichever driver is stored at that moment.
        return mAPI.driverLoginOut(DriverPrefs.getDriver().driverNo)
    }

    /**
     * 预校验同向途径地址
     */
    fun preCheckSameWayAddress(addressId: String, lng: Double, lat: Double): Observable<BaseEntity<JSONObject>> {
        return mAPI.preCheckSameWayAddress(addressId, lng, lat)
    }

    /**
     * 查询同向途径地址
     */
    fun queryDriverSameWayAddress(): Observable<BaseEntity<DriverSameWayAddressBean>> {
        return mAPI.queryDriverSameWayAddress()
    }

    /**
     * 查询司机配置信息
     */
    fun queryDriverSwitchConfig(): Observable<BaseEntity<DriverSwitchConfigBean>> {
        return mAPI.queryDriverSwitchConfig()
    }

    /**
     * 保存同向途径地址
     */
    fun saveSameWayAddress(bean: DriverSameWayAddressBean.ListBean): Observable<BaseEntity<JSONObject>> {
        // The bean is unpacked into separate arguments in this fixed order, so any change to the
        // API's parameter order must be matched here.
        return mAPI.saveSameWayAddress(
            bean.id, bean.cityName, bean.cityCode, bean.addressNo,
            bean.addressName, bean.addressLg, bean.addressLt
        )
    }

    /**
     * 设置开关配置
     */
    fun setSwitchConfig(onOrOff: Int, type: Int): Observable<BaseEntity<Int>> {
        return mAPI.setSwitchConfig(onOrOff, type)
    }

    /**
     * 设置同向途径开关
     */
    fun setSwitchConfig(onOrOff: Int, type: Int, sameWayAddressId: String, sameWayTime: String): Observable<BaseEntity<Int>> {
        return mAPI.setSwitchConfig(onOrOff, type, sameWayAddressId, sameWayTime)
    }

    /**
     * app版本检测
     */
    fun versionCheck(versionName: String?): Observable<BaseEntity<Version>>? {
        // The two fixed integers are passed as they are, and a null versionName is forwarded
        // unchanged.
        return mAPI.versionCheck(2, 1, versionName)
    }
}

/*
 * Connects the settings screens to SettingModel. Each method wraps a model Observable in
 * LifecycleObservable, binds it to this presenter, subscribes, and sends the outcome to the view.
 * One presenter class serves several screens: the stored view is cast to SettingContract.View,
 * IncidentallyView or SearchAddrView depending on the method. A method may only be called from a
 * view that implements the matching interface, or the cast throws ClassCastException. Every method
 * returns its Subscription to the caller.
 */
package com.solvemex.driver.mine.ui.setting

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.DTO.Version
import com.solvemex.driver_common.base.DriverSharedPrefs
import com.solvemex.rxretrofit.LifecycleObservable
import app.base.lifecycle.TaggedView
import com.solvemex.rxretrofit.callback.BizResultSubscriber
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber
import rx.Subscription

class SettingPresenter(val view: TaggedView<SettingContract.Presenter>) :
    SettingContract.Presenter() {
    /**
     * Holds the same object as the constructor property view; the callbacks cast this field, never
     * view.
     */
    private val mView : TaggedView<SettingContract.Presenter> = view
    private val mModel: SettingModel = SettingModel()
    override fun start() {}

    /** 查询配置 */
    override fun querySwitchConfig(): Subscription {
        // Saving to DriverSharedPrefs comes before the view callback, so code reading the prefs
        // inside querySwitchConfigSuccess already sees the new config.
        return LifecycleObservable.create(mModel.queryDriverSwitchConfig()).bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<DriverSwitchConfigBean>(true) {
                override fun onCCSuccess(bean: DriverSwitchConfigBean?) {
                    // A null body saves nothing and calls neither the success nor the failure
                    // callback, so the view gets no answer at all.
                    bean?: return
                    DriverSharedPrefs.saveDriverSwitchConfig(bean)

                    (mView as SettingContract.View).querySwitchConfigSuccess(bean)
                }

                override fun onFailed(code: Int, message: String) {
                    (mView as SettingContract.View).querySwitchConfigFailure()
                }
            })
    }

    /**
     * 预校验同向途径地址
     */
    override fun preCheckSameWayAddress(addressId: String) : Subscription {
        // Longitude and latitude come from two separate getLocationInfo() calls, read when the
        // request is built rather than when it runs.
        return LifecycleObservable.create(mModel.preCheckSameWayAddress(addressId,
            DriverSharedPrefs.getLocationInfo().lng, DriverSharedPrefs.getLocationInfo().lat))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<JSONObject>(
                (mView as SettingContract.IncidentallyView).activity,true){
                override fun onCCSuccess(jsonObject: JSONObject?) {
                    (mView as SettingContract.IncidentallyView).preCheckSameWayAddressSuccess()
                }

                override fun onFailed(code: Int, message: String) {
                    (mView as SettingContract.IncidentallyView).preCheckSameWayAddressFailure(code, message)
                }
            })
    }

    /**
     * 查询同向途径地址
     */
    override fun queryDriverSameWayAddress() : Subscription {
        return LifecycleObservable.create(mModel.queryDriverSameWayAddress()).bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<DriverSameWayAddressBean>(true) {
                override fun onCCSuccess(data: DriverSameWayAddressBean) {
                    (mView as SettingContract.IncidentallyView).queryDriverSameWayAddress(data)
                }

                // Failures are dropped: the view gets no callback and its list keeps whatever it
                // showed before.
                override fun onFailed(code: Int, message: String) {

                }
            })
    }

    /**
     * Only for SearchAddrView callers; the view's activity is handed to the loading subscriber,
     * and success or failure goes back to the same view.
     */
    override fun saveSameWayAddress(bean: DriverSameWayAddressBean.ListBean): Subscription {
        return LifecycleObservable.create(mModel.saveSameWayAddress(bean))
            .bindLifecycle(this)
            .subscribe(object: LoadingResultSubscriber<JSONObject>(
                (mView as SettingContract.SearchAddrView).activity,true){
                override fun onCCSuccess(obj: JSONObject?) {
                    (mView as SettingContract.SearchAddrView).saveSameWayAddressSuccess()

                }

                override fun onFailed(code: Int, message: String) {
                    (mView as SettingContract.SearchAddrView).saveSameWayAddressFailure(code, message)
                }
            })
    }

    /**
     * 设置开关配置
     */
    override fun setSwitchConfig(onOrOff: Int, type: Int) : Subscription {
        // The second subscriber argument is false here, where the query methods pass true.
        return LifecycleObservable.create(mModel.setSwitchConfig(onOrOff,type)).bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<Int>(
                (mView as SettingContract.View).activity,false) {
                // onOrOff and type are captured from this call and returned with the server's
                // result, so the view can tell which switch the answer belongs to.
                override fun onCCSuccess(result: Int) {
                    (mView as SettingContract.View).setSwitchConfigSuccess(onOrOff, type, result)
                }

                override fun onFailed(code: Int, message: String) {
                    // The base failure handling runs first, then the view is told which type
                    // failed, along with the code and message.
                    super.onFailed(code, message)
                    (mView as SettingContract.View).setSwitchConfigFailure(type,code,message)
                }
            })
    }

    /**
     * 设置同向途径开关
     */
    override fun setSwitchConfig(onOrOff: Int, type: Int, sameWayAddressId: String, sameWayTime: String) : Subscription{
        // Same callbacks as the two-argument overload; only the request differs, adding the
        // address id and time.
        return LifecycleObservable.create(mModel.setSwitchConfig(onOrOff,type, sameWayAddressId, sameWayTime)).bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<Int>(
                (mView as SettingContract.View).activity,false) {
                override fun onCCSuccess(result: Int) {
                    (mView as SettingContract.View).setSwitchConfigSuccess(onOrOff, type, result)
                }

                override fun onFailed(code: Int, message: String) {
                    super.onFailed(code, message)
                    (mView as SettingContract.View).setSwitchConfigFailure(type,code,message)
                }
            })
    }

    /**
     * app版本检测
     */
    override fun versionCheck(tag: Int): Subscription {
        // The version name is read from DriverSharedPrefs when this is called, and the model's
        // nullable Observable is passed straight to create.
        return LifecycleObservable.create(mModel.versionCheck(DriverSharedPrefs.getVersionName()))
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<Version>(true) {
                override fun onCCSuccess(data: Version) {
                    (mView as SettingContract.View).versionCheckSuccess(data,tag)
                }

                override fun onFailed(code: Int, msg: String) {
                    // The base failure handling runs only for tag 1. For example, tag 0 skips it
                    // and only reaches versionCheckFail, which is called for every tag.
                    if(tag == 1)
                        super.onFailed(code, msg)
                    (mView as SettingContract.View).versionCheckFail(msg, code, tag)
                }
            })
    }

}

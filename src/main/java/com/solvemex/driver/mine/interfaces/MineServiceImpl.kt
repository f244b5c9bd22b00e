/*
 * Routed service that starts the driver's withdrawal flow: skipWithdraw stores the channel in
 * DriverPrefs, then preCheckCashOut asks the server whether cashing out is allowed. The reply
 * decides what happens next: success opens the withdrawal page, a no-card code opens the bank-card
 * page, and a no-withdraw code only shows a toast.
 */
package com.solvemex.driver.mine.interfaces

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.ui.withdraw.SetBankCardFragment
import com.solvemex.driver.mine.ui.withdraw.WithDrawFragment
import com.solvemex.driver.mine.ui.withdraw.WithDrawModel
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.route.serivce.MineService
import com.solvemex.driver_common.utils.AppManager
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.rxretrofit.LifecycleObservable
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber

@Route(path = "/mine/mine_service")
class MineServiceImpl : MineService {

    var mContext: Context? = null


    override fun init(context: Context?) {
        mContext = context
    }

    override fun skipWithdraw(channel: String?) {
        // The channel is written before the check runs, so it is already in DriverPrefs whichever
        // screen opens next.
        DriverPrefs.defaultValue = channel
        preCheckCashOut()
    }

    // Checks whether the driver may withdraw, then opens the matching screen
    fun preCheckCashOut() {
        LifecycleObservable.create(WithDrawModel().preCheckCashOut("0"))
            .subscribe(object : LoadingResultSubscriber<JSONObject>(AppManager.currentActivity(), true) {
                override fun onCCSuccess(`object`: JSONObject?) {
                    // The activity is looked up when the reply arrives rather than captured
                    // earlier, so the screen opens over whatever activity is in front at that
                    // moment.
                    val currentActivity = AppManager.currentActivity()
                    CommonActivityLauncher.start(currentActivity, WithDrawFragment::class.java)
                }

                override fun onFailed(code: Int, msg: String) {
                    val currentActivity: Activity
                    var clazz: Class<*>
                    // Codes are matched against CheckCode values; any failure code other than the
                    // two handled here still opens the withdrawal page.
                    if (code == CheckCode.DRIVER_NO_CARD.state) {
                        currentActivity = AppManager.currentActivity()
                        clazz = SetBankCardFragment::class.java
                    } else if (code == CheckCode.DRIVER_NO_WITHDRAW.state) {
                        ToastUtil.showMessage(msg)
                        return
                    } else {
                        currentActivity = AppManager.currentActivity()
                        clazz = WithDrawFragment::class.java
                    }
                    CommonActivityLauncher.start(currentActivity, clazz)
                }
            })
    }
}

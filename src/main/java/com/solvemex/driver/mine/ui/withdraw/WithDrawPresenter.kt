/*
 * One presenter serves several screens: it keeps the view as a TaggedView and casts it to
 * ViewWithDraw, ViewVerifyPasswprd or ViewAddPay depending on the call. A method whose success or
 * failure path forwards to the view must therefore be called only from a view implementing the
 * matching interface, or the cast throws. Each method wraps the WithDrawModel Observable in
 * LifecycleObservable bound to this presenter and subscribes with a LoadingResultSubscriber built
 * on the current activity. Successes either show a toast and finish the current activity or hand
 * the JSON data to the view.
 */
package com.solvemex.driver.mine.ui.withdraw

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver_common.utils.AppManager
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.rxretrofit.LifecycleObservable
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber
import app.base.lifecycle.TaggedView
import rx.Subscription

/**
 * description: 提现相关presenter
 */
class WithDrawPresenter(view: TaggedView<WithDrawContract.Presenter>) :  WithDrawContract.Presenter() {
    /**
     * Kept as the generic TaggedView, so every use below needs a cast to the screen-specific view
     * interface.
     */
    private val withDrawView = view
    private val mModel = WithDrawModel()
    override fun bindAlipayAccount(
            authorizationCode: String?,
            alipayLogonId: String?
    ): Subscription? {
        return LifecycleObservable.create(mModel.bindAlipayAccount(authorizationCode,alipayLogonId))
                .bindLifecycle(this)
                .subscribe(object : LoadingResultSubscriber<JSONObject>(AppManager.currentActivity(),true){
                    // On success it shows a toast and finishes the current activity; failures only
                    // get the subscriber's default handling.
                    override fun onCCSuccess(response: JSONObject?) {
                        ToastUtil.showSuccess("支付宝绑定成功")
                        AppManager.finishCurrent()
                    }

                    override fun onFailed(errCode: Int, message: String) {
                        super.onFailed(errCode, message)
                    }

                })
    }

    override fun bindBankCard(bankCardNo: String?, openingBank: String?): Subscription? {
        return LifecycleObservable.create(mModel.bindBankCard(bankCardNo,openingBank))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<Boolean>(AppManager.currentActivity(), true) {
                override fun onCCSuccess(response: Boolean) {
                    // Only a true response reopens WithDrawFragment, started from the activity
                    // that AppManager reports as current after finishCurrent.
                    if (response){
                        ToastUtil.showSuccess("银行卡绑定成功")
                        AppManager.finishCurrent()
                        val context = AppManager.currentActivity()
                        CommonActivityLauncher.start(context, WithDrawFragment::class.java)}
                }

                override fun onFailed(errCode: Int, message: String) {
                    super.onFailed(errCode, message)
                }


            })
    }

    override fun cashOut(password: String?, cashOutAmount: String?): Subscription? {
        return LifecycleObservable.create(mModel.cashOut(password,cashOutAmount))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<JSONObject>(AppManager.currentActivity(), true) {
                override fun onCCSuccess(data: JSONObject) {
                    (withDrawView as WithDrawContract.ViewVerifyPasswprd).cashOutSuccess(data)
                }

                // The default failure handling runs first, then the verify-password view is told
                // the code and message.
                override fun onFailed(errCode: Int, message: String) {
                    super.onFailed(errCode, message)
                    (withDrawView as WithDrawContract.ViewVerifyPasswprd).cashOutFailed(errCode,message)
                }


            })
    }

    override fun getAlipaySign(): Subscription? {
        return LifecycleObservable.create(mModel.getAlipaySign())
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<JSONObject>(AppManager.currentActivity(), true) {
                // Only the ViewAddPay screen can call this, since the signing data is handed to
                // getAlipaySignSuccess.
                override fun onCCSuccess(data: JSONObject) {
                    (withDrawView as WithDrawContract.ViewAddPay).getAlipaySignSuccess(data)
                }

                override fun onFailed(errCode: Int, message: String) {
                    super.onFailed(errCode, message)
                }


            })
    }

    override fun initCashOutPassword(cashOutPassword: String?): Subscription? {
        return LifecycleObservable.create(mModel.initCashOutPassword(cashOutPassword))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<Boolean>(AppManager.currentActivity(), true) {
                // Shows the toast and finishes the current activity whatever Boolean the server
                // returns.
                override fun onCCSuccess(response: Boolean) {
                        ToastUtil.showSuccess("密码设置成功")
                        AppManager.finishCurrent()
                }

                override fun onFailed(errCode: Int, message: String) {
                    super.onFailed(errCode, message)
                }


            })
    }

    override fun preCheckCashOut(cashOutAmount: String?): Subscription? {
        return LifecycleObservable.create(mModel.preCheckCashOut(cashOutAmount))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<JSONObject>(AppManager.currentActivity(), true) {
                override fun onCCSuccess(data: JSONObject) {
                    (withDrawView as WithDrawContract.ViewWithDraw).preCheckCashOutSuccess(data)

                }

                // Unlike the other calls, this one skips super.onFailed, so
                // WithDrawFragment.preCheckCashOutFailed alone decides between redirecting and
                // showing the message.
                override fun onFailed(errCode: Int, message: String) {
                    (withDrawView as WithDrawContract.ViewWithDraw).preCheckCashOutFailed(errCode,message)
                }


            })
    }

    override fun start() {

    }

}

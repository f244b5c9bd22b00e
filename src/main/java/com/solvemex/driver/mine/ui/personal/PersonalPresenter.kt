/*
 * Turns the fragment's requests into lifecycle-bound network calls through PersonalModel and
 * reports each outcome back to the view. Logout and the cancellation pre-check use a loading
 * subscriber tied to the view's activity. The insurance lookup uses a BizResultSubscriber
 * constructed with false. Each method returns the Subscription produced after bindLifecycle(this).
 */
package com.solvemex.driver.mine.ui.personal

import com.solvemex.rxretrofit.LifecycleObservable
import com.solvemex.rxretrofit.callback.BizResultSubscriber

import com.solvemex.rxretrofit.callback.LoadingResultSubscriber

import rx.Subscription

class PersonalPresenter(var mView: PersonContract.View) : PersonContract.Presenter() {

    private val mModel: PersonalModel = PersonalModel()

    /**
     * Only a successful response calls mView.out(); failures fall through to the base subscriber's
     * handling.
     */
    override fun driverLoginOut(): Subscription {
        return LifecycleObservable.create(mModel!!.driverLoginOut())
            .bindLifecycle(this)
            .subscribe(object :
                LoadingResultSubscriber<String>(
                    mView.activity, true
                ) {
                override fun onCCSuccess(results: String?) {
                    mView.out()
                }

                override fun onFailed(statusCode: Int, message: String) {
                    super.onFailed(statusCode, message)
                }
            })
    }

    override fun getCarInsuranceByCarNumber(carNumber: String?): Subscription {
        return LifecycleObservable.create(
            mModel!!.getCarInsuranceByCarNumber(carNumber)
        ).bindLifecycle(this)
            .subscribe(object :
                BizResultSubscriber<String>(false) {
                override fun onCCSuccess(result: String?) {
                    mView.setInsuranceInfo()
                }

                // The base handling runs first, then the status code goes to the view, which
                // reacts only to 600004.
                override fun onFailed(code: Int, message: String) {
                    super.onFailed(code, message)
                    mView.insuranceInfoFail(code)
                }
            })
    }

    override fun preCheckDriverLogoff(): Subscription {
        return LifecycleObservable.create(mModel.preCheckDriverLogoff()
        ).bindLifecycle(this).subscribe(object :LoadingResultSubscriber<String>(mView.activity, true){
            override fun onCCSuccess(results: String?) {
                mView.preCheckDriverLogoffSuccess()
            }

            // Unlike the other two failure handlers, this one skips super and passes the message
            // straight to the view's dialog.
            override fun onFailed(statusCode: Int, message: String) {
                mView.preCheckDriverLogoffFail(message)
            }

        })
    }


    override fun start() {
    }
}

/*
 * Connects RelayOrderFragment to RelayModel. Each request wraps the model's Observable in a
 * LifecycleObservable bound to this presenter and subscribes with a LoadingResultSubscriber built
 * on the view's activity. Results go back to the view through the RelayContract callbacks. The
 * boolean passed to the subscriber is true for the two reads and false for the switch write.
 */
package com.solvemex.driver_business.module.relay

import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.DTO.Order
import com.solvemex.rxretrofit.LifecycleObservable
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber
import rx.Subscription

class RelayPresenter(private val mView: RelayContract.View) : RelayContract.Presenter() {
    private val mModel: RelayModel = RelayModel()

    override fun start() {}

    override fun getDriverOrderDetail(orderNo: Long, biz: Int): Subscription {
        return LifecycleObservable.create(mModel.getDriverOrderDetail(orderNo, biz))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<Order>(mView.getActivity(), true) {
                override fun onCCSuccess(order: Order) {
                    mView.getDriverOrderDetailSuccess(order)
                }

                // super.onFailed runs before the view is told, so the view's handling always
                // follows the subscriber's default failure behaviour.
                override fun onFailed(code: Int, message: String) {
                    super.onFailed(code, message)
                    mView.getDriverOrderDetailFail(message, code)
                }

            })
    }

    override fun querySwitchConfig(): Subscription {
        return LifecycleObservable.create(mModel.queryDriverSwitchConfig())
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<DriverSwitchConfigBean>(mView.getActivity(), true) {
                // A null body is dropped silently, so the view is not called and the switch keeps
                // whatever state it had.
                override fun onCCSuccess(bean: DriverSwitchConfigBean?) {
                    if (bean != null) {
                        mView.querySwitchConfigSuccess(bean)
                    }
                }

                // Does not call super and does not notify the view, so a failed query leaves the
                // screen unchanged.
                override fun onFailed(code: Int, message: String) {

                }
            })
    }

    override fun setSwitchConfig(onOrOff: Int, type: Int): Subscription {
        return LifecycleObservable.create(mModel.setSwitchConfig(onOrOff, type))
            .bindLifecycle(this)
            .subscribe(
                object : LoadingResultSubscriber<Int>(mView.getActivity(), false) {
                    // The response only carries an Int. onOrOff and type are taken from the
                    // enclosing call's arguments so the view knows which switch was confirmed and
                    // to which state.
                    override fun onCCSuccess(value: Int) {
                        mView.setSwitchConfigSuccess(onOrOff, type, value)
                    }

                    override fun onFailed(code: Int, message: String) {
                        super.onFailed(code, message)
                        mView.setSwitchConfigFailure(type, code, message)
                    }
                })
    }
}

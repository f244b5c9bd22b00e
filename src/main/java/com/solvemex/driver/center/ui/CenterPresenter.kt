/*
 * Runs the center page's two eligibility checks through CenterModel and turns each result into
 * either a view callback or a blocking dialog. Each query is wrapped in LifecycleObservable, bound
 * to this presenter's lifecycle and subscribed with a LoadingResultSubscriber built on the view's
 * activity. A positive result is reported back with the same type or configType the caller passed,
 * so the view knows which entry it asked about. A negative result shows a titled dialog whose
 * right button opens the settings redirect dialog.
 */
package com.solvemex.driver.center.ui

import com.alibaba.fastjson.JSONObject
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.rxretrofit.LifecycleObservable
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber
import rx.Subscription

public class CenterPresenter(private val mView: CenterContract.View) : CenterContract.Presenter() {
    private val mModel: CenterModel = CenterModel()

    override fun start() {

    }

    override fun queryCheckType(type: Int, leaseNo: Long, cityCode: String): Subscription {
        // The request is bound to this presenter's lifecycle before subscribing, and the returned
        // Subscription lets callers cancel it themselves.
        val observable =
            LifecycleObservable.create(mModel.queryCheckType(type, leaseNo, cityCode))
                .bindLifecycle(this)
        return observable.subscribe(object : LoadingResultSubscriber<Boolean>(mView.activity, true) {
            override fun onCCSuccess(data: Boolean) {
                // The server's Boolean is the whole decision: true forwards the type, false shows
                // a dialog.
                if (data) {
                    mView.queryCheckTypeSuccess(type)
                } else {
                    // Type 1 gets the "not open in the current city" text and every other type
                    // gets "activity not started", so type 2 shows the second message.
                    val message = if (type == 1) "当前城市暂无开放" else "活动尚未开始"
                    DialogUtils.showTitledDialog(
                        mView.activity,
                        null,
                        message,
                        "取消",
                        "联系客服",
                        object : DialogUtils.ButtonClickListener() {
                            // Only the right button ("contact customer service") is overridden;
                            // the left "cancel" button keeps the listener's default behaviour.
                            override fun onRightClicked() {
                                DialogUtils.showSettingsRedirectDialog(mView.activity)
                            }
                        })
                }
            }

            override fun onFailed(code: Int, message: String) {
            }
        })
    }

    override fun queryEpidemicAuditDetail(configType:Int,driverNo: Long): Subscription {
        val observable =
            LifecycleObservable.create(mModel.queryEpidemicAuditDetail(configType,driverNo)).bindLifecycle(this)
        return observable.subscribe(object : LoadingResultSubscriber<JSONObject>(mView.activity, true) {
            // Any non-null payload counts as success; its contents are not read, only configType
            // is handed back to the view.
            override fun onCCSuccess(data: JSONObject?) {
                if (data != null) {
                    mView.queryEpidemicAuditDetailSuccess(configType)
                } else {
                    // Unlike queryCheckType, this fallback always uses the city message, whatever
                    // configType was.
                    DialogUtils.showTitledDialog(
                        mView.activity,
                        null,
                        "当前城市暂无开放",
                        "取消",
                        "联系客服",
                        object : DialogUtils.ButtonClickListener() {
                            override fun onRightClicked() {
                                DialogUtils.showSettingsRedirectDialog(mView.activity)
                            }
                        })
                }
            }

            override fun onFailed(code: Int, message: String) {
            }
        })
    }
}

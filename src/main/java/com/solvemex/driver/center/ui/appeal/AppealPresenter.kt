/*
 * Serves several appeal and violation screens from one presenter. Each method wraps an AppealModel
 * call in a LifecycleObservable bound to this presenter, subscribes with a result callback, and
 * returns the Subscription. Each method casts mView to a fixed screen type, so a method may only
 * be called on a presenter whose view is that type; otherwise the cast throws ClassCastException.
 * getDriverBillInfo only logs its result, and several failure handlers are left empty.
 */
package com.solvemex.driver.center.ui.appeal

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.center.dto.AppealListBean
import com.solvemex.driver.center.dto.ViolationDetailBean
import com.solvemex.driver.center.dto.ViolationListBean
import com.solvemex.driver.center.ui.appeal.appeal_edit.AppealDetailsFragment
import com.solvemex.driver.center.ui.appeal.violation.ViolationDetailsFragment
import com.solvemex.driver_common.utils.FileParts
import com.solvemex.rxretrofit.LifecycleObservable
import app.base.lifecycle.TaggedView
import com.solvemex.rxretrofit.callback.LoadingResultSubscriber
import com.solvemex.rxretrofit.callback.BizResultSubscriber
import rx.Subscription
import java.io.File

class AppealPresenter(val view: TaggedView<AppealContract.Presenter>) : AppealContract.Presenter() {

    private val mModel = AppealModel()
    private val mView = view

    override fun creatRemoteDto(
        orderNo: Long,
        appealReason: String,
        appealDescribe: String,
        appealImgPath: String
    ): Subscription {
        // The new appeal's result goes to the apply-appeal view. A failure falls through to the
        // subscriber's default handling by calling super.
        return LifecycleObservable.create(mModel.creatRemoteDto(orderNo, appealReason, appealDescribe, appealImgPath))
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<String>(true) {
                override fun onCCSuccess(data: String?) {
                    (mView as AppealContract.ApplyAppealView).creatRemoteDtoSuccess(data)
                }

                override fun onFailed(code: Int, message: String) {
                    super.onFailed(code, message)
                }

            })
    }

    override fun getDriverBillInfo(
        driverNo: Long
    ) : Subscription {
        return LifecycleObservable.create(mModel.getDriverBillInfo(driverNo))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<JSONObject>((mView as ViolationDetailsFragment).activity, true) {
                override fun onCCSuccess(data: JSONObject) {
                    // The bill info is only logged and is not passed on to any view.
                    Log.i("tag", data.toJSONString())
                }

                override fun onFailed(code: Int, message: String) {

                }
            })
    }

    override fun queryDicList(
    ): Subscription {
        return LifecycleObservable.create(mModel.queryDicList())
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<MutableList<String>>(true) {
                override fun onCCSuccess(data: MutableList<String>) {
                    (mView as AppealContract.ApplyAppealView).queryDicListSuccess(data)
                }

                override fun onFailed(code: Int, message: String) {

                }
            })
    }


    override fun queryDriverRadarDetail(
        orderNo: Long
    ): Subscription {
        return LifecycleObservable.create(mModel.queryDriverRadarDetail(orderNo))
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<ViolationDetailBean>(true) {
                override fun onCCSuccess(data: ViolationDetailBean) {
                    (mView as ViolationDetailsFragment).queryDriverRadarDetailSuccess(data)
                }

                override fun onFailed(code: Int, message: String) {

                }
            })
    }

    override fun queryDriverRadarList(
        pageNum: Int,
        pageSize: Int
    ): Subscription {
        return LifecycleObservable.create(mModel.queryDriverRadarList(pageNum, pageSize))
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<ViolationListBean>(true) {
                // Both success and failure are sent to ViolationListFragment, so that screen can
                // finish its refresh in either case.
                override fun onCCSuccess(data: ViolationListBean) {
                    (mView as ViolationListFragment).queryDriverRadarListSuccess(data)
                }

                override fun onFailed(code: Int, message: String) {
                    (mView as ViolationListFragment).queryDriverRadarListFail(message)
                }
            })
    }

    override fun queryDriverRemoteDetail(orderNo: Long, workOrderId: Long): Subscription {
        return LifecycleObservable.create(mModel.queryDriverRemoteDetail(orderNo, workOrderId))
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<ViolationDetailBean>(true) {
                override fun onCCSuccess(data: ViolationDetailBean) {
                    (mView as AppealDetailsFragment).queryDriverRemoteDetailSuccess(data)
                }

                override fun onFailed(code: Int, message: String) {

                }
            })
    }

    override fun queryDriverRemoteList(pageNum: Int, pageSize: Int): Subscription {
        return LifecycleObservable.create(mModel.queryDriverRemoteList(pageNum, pageSize))
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<AppealListBean>(true) {
                // AppealListFragment reuses the violation list's callback names. Both outcomes are
                // forwarded so it can end its refresh and adjust pageNum.
                override fun onCCSuccess(data: AppealListBean) {
                    (mView as AppealListFragment).queryDriverRadarListSuccess(data)
                }

                override fun onFailed(code: Int, message: String) {
                    (mView as AppealListFragment).queryDriverRadarListFail(message)
                }
            })
    }

    override fun start() {

    }

    override fun upLoadImage(file: File): Subscription {
        // The file is sent as a multipart image part under the field name "photo".
        val part = FileParts.createImagePart(file, "photo")
        return LifecycleObservable.create(mModel.uploadImage(part))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<String>((mView as AppealContract.ApplyAppealView).activity, "提交中", true) {
                override fun onCCSuccess(data: String) {
                    // The response data is parsed as a JSON object string. imgs stays "" when the
                    // object has no "photo" key, so a successful upload without a path gives "",
                    // while a failed request gives null.
                    var imgs = ""
                    var json = JSON.parseObject(data)
                    if (json.containsKey("photo")){
                        imgs = json.getString("photo")
                    }
                    (mView as AppealContract.ApplyAppealView).upLoadImageSuccess(imgs)
                }

                // A failure is reported through the same success callback with null, so the view
                // must treat null as a failed upload.
                override fun onFailed(code: Int, message: String) {
                    (mView as AppealContract.ApplyAppealView).upLoadImageSuccess(null)
                }

            })
    }
}

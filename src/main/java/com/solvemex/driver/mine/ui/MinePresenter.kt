/*
 * Presenter shared by the profile screen and the account-cancellation screen. Each method turns a
 * MineModel Observable into a lifecycle-bound subscription and reports back by casting its view.
 * Driver info results are saved to DriverPrefs before the view is told, and upload replies are
 * parsed to pull out the photo value.
 */
package com.solvemex.driver.mine.ui

import com.alibaba.fastjson.JSON
import com.solvemex.driver_common.DTO.DriverInfoBean
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.utils.FileParts
import com.solvemex.rxretrofit.LifecycleObservable

import app.base.lifecycle.TaggedView

import com.solvemex.rxretrofit.callback.LoadingResultSubscriber
import com.solvemex.rxretrofit.callback.BizResultSubscriber

import rx.Subscription

import java.io.File

/**
 * The view is cast to MineContract.View or CancellationView depending on the method, so calling a
 * method meant for the other screen fails with ClassCastException.
 */
class MinePresenter(val view: TaggedView<MineContract.Presenter>) : MineContract.Presenter() {
    private val mView: TaggedView<MineContract.Presenter>
    private val mModel = MineModel()

    init {
        mView = view
    }

    override fun start() {

    }

    override fun driverLogoff(reason: String, photo: String): Subscription {
        return LifecycleObservable.create(mModel.driverLogoff(reason, photo))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<String>((mView as MineContract.CancellationView).getActivity(), true) {
                override fun onCCSuccess(data: String?) {
                    (mView as MineContract.CancellationView).driverLogoffSuccess()
                }

                // Only the base handling runs on failure; the view gets no callback.
                override fun onFailed(code: Int, msg: String) {
                    super.onFailed(code, msg)
                }
            })
    }

    override fun queryDriverInfo(): Subscription {
        return LifecycleObservable.create(mModel.queryDriverInfo())
            .bindLifecycle(this)
            .subscribe(object : BizResultSubscriber<DriverInfoBean>(false) {
                override fun onCCSuccess(data: DriverInfoBean) {
                    // Photo and full info are stored before the view callback, because
                    // MineFragment reads the name and status back from DriverPrefs.
                    DriverPrefs.saveDriverPhoto(data.photo)
                    DriverPrefs.saveDriverInfo(data)
                    (mView as MineContract.View).queryDriverInfoSuccess(data)

                }

                // Failures are silent, leaving the cached driver info as it was.
                override fun onFailed(code: Int, message: String) {

                }
            })
    }

    override fun querySwitchConfig(): Subscription {
        return LifecycleObservable.create(mModel.queryDriverSwitchConfig())
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<DriverSwitchConfigBean>((mView as MineContract.View).getActivity(), true) {
                override fun onCCSuccess(data: DriverSwitchConfigBean?) {
                    // A null body is dropped and the view is not notified.
                    if (data != null) {
                    (mView as MineContract.View).querySwitchConfigSuccenss()
                    }
                }

                override fun onFailed(code: Int, msg: String) {
                }
            })
    }


    override fun upLoadImage(imageFile: File?): Subscription {
        // The file is sent as a multipart part named photo through the image service.
        return LifecycleObservable.create(mModel.uploadImage(FileParts.createImagePart(imageFile, "photo")))
            .bindLifecycle(this)
            .subscribe(object : LoadingResultSubscriber<String>((mView as MineContract.CancellationView).getActivity(), "提交中", true) {
                override fun onCCSuccess(data: String) {
                    // The reply string is parsed as a JSON object: for {"photo":"a.jpg"} the view
                    // gets a.jpg, and a reply without that key gives an empty string.
                    val `object` = JSON.parseObject(data)
                    var photo = ""
                    if (`object`.containsKey("photo")) {
                        photo = `object`.getString("photo")
                    }
                    (mView as MineContract.CancellationView).upLoadImageSuccess(photo)
                }

                // Failure reports null to the same success callback, so the view must handle a
                // missing photo.
                override fun onFailed(code: Int, msg: String) {
                    (mView as MineContract.CancellationView).upLoadImageSuccess(null)
                }
            })
    }
}

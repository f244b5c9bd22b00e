/*
 * Declares the contract for the violation and appeal screens: one abstract Presenter that every
 * screen shares, and one view interface per screen listing only the callbacks that screen
 * receives. Each view exposes an activity so the presenter can show loading and dialogs on it.
 * Every presenter query returns a Subscription, which callers may keep to cancel the request.
 */
package com.solvemex.driver.center.ui.appeal

import android.app.Activity
import com.solvemex.driver.center.dto.AppealListBean
import com.solvemex.driver.center.dto.ViolationDetailBean
import com.solvemex.driver.center.dto.ViolationListBean
import app.base.lifecycle.LifecyclePresenter
import app.base.lifecycle.TaggedView
import rx.Subscription
import java.io.File

interface AppealContract {
    abstract class Presenter : LifecyclePresenter() {
        /**
         * The default page size of 10 lives here; overriding implementations inherit it and cannot
         * declare a different default.
         */
        abstract fun queryDriverRadarList(page: Int, pageSize: Int = 10): Subscription

        abstract fun queryDriverRadarDetail(driverNo: Long): Subscription

        abstract fun queryDriverRemoteList(page: Int, pageSize: Int = 10): Subscription

        /**
         * Needs both the driver number and the record id, unlike the radar detail, which is looked
         * up by driver number only.
         */
        abstract fun queryDriverRemoteDetail(driverNo: Long, id: Long): Subscription

        abstract fun queryDicList(): Subscription

        abstract fun getDriverBillInfo(driverNo: Long): Subscription

        abstract fun upLoadImage(file: File): Subscription

        /**
         * All four arguments are plain values; imgSet is a single String, not a list.
         */
        abstract fun creatRemoteDto(
            driverNo: Long,
            id: String,
            reason: String,
            imgSet: String,
        ): Subscription
    }

    /**
     * Gets no query callbacks; the hosting fragment only supplies the activity.
     */
    interface View : TaggedView<Presenter> {
        val activity: Activity
    }

    interface ViolationView : TaggedView<Presenter> {
        val activity: Activity

        /**
         * The detail may be null, so implementations must handle a missing record.
         */
        fun queryDriverRadarDetailSuccess(viewBean: ViolationDetailBean?)
    }

    interface ViolationListView : TaggedView<Presenter> {
        val activity: Activity

        fun queryDriverRadarListSuccess(viewBean: ViolationListBean)

        fun queryDriverRadarListFail(message: String)
    }

    interface AppealDetailsView : TaggedView<Presenter> {
        val activity: Activity

        fun queryDriverRemoteDetailSuccess(viewBean: ViolationDetailBean?)
    }

    /**
     * Reuses the radar-list callback names from ViolationListView but carries an AppealListBean,
     * so one class cannot implement both views without a signature clash.
     */
    interface AppealView : TaggedView<Presenter> {
        val activity: Activity

        fun queryDriverRadarListSuccess(viewBean: AppealListBean)

        fun queryDriverRadarListFail(message: String)
    }

    interface ApplyAppealView : TaggedView<Presenter> {
        val activity: Activity

        fun queryDicListSuccess(viewBean: List<String>)

        /**
         * The uploaded image result arrives as a nullable String.
         */
        fun upLoadImageSuccess(viewBean: String?)

        fun creatRemoteDtoSuccess(viewBean: String?)
    }
}

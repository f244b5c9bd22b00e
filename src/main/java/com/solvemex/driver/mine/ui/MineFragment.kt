/*
 * Driver profile tab that shows the cached photo and name, routes each menu row to a native
 * screen, a web page or the order list, and refreshes driver data whenever its visibility changes.
 * Data comes back through MinePresenter, which saves the result to DriverPrefs before calling
 * queryDriverInfoSuccess, so that callback reads the stored copy rather than its argument.
 */
package com.solvemex.driver.mine.ui

import android.app.Activity
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentMineBinding
import com.solvemex.driver.mine.ui.personal.PersonalFragment
import com.solvemex.driver.mine.ui.setting.SettingFragment
import com.solvemex.driver_common.DTO.DriverInfoBean
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.h5.WebviewNavigator
import com.solvemex.driver_common.utils.image.ImageLoader

import app.aop.lib.core.annotation.SingleClick

import app.order.OrderState

class MineFragment : BaseBindingFragment<MineFragmentMineBinding, MineContract.Presenter>(), MineContract.View {


    override fun initPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun initViewData() {
        // The photo loads only when a cached path exists; otherwise the image view keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(DriverPrefs.getDriverPhoto())) {
            ImageLoader.with(context)
                .url(DriverPrefs.getDriverPhoto())
                .placeholder(R.mipmap.ic_launcher)
                .load()
                .into(binding.ivStar)
        }
        val driverInfo = DriverPrefs.getDriverInfo()
        binding.tvName.text = driverInfo.driverName
        // Only the rows listed here get the listener, so a row handled in onClick but missing from
        // this list never reacts.
        setOnClickListener(R.id.rlPersonal, R.id.rlKpi, R.id.rlAbout, R.id.rlSetting, R.id.rlPerformance, R.id.rlOrderList, R.id.rlFatigueDriving, R.id.rlRecording)
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlPersonal -> {
                CommonActivityLauncher.start(context, PersonalFragment::class.java)
            }
            R.id.rlSetting -> {
                CommonActivityLauncher.start(context, SettingFragment::class.java)
            }

            // Web pages open through WebviewNavigator with the same two flags each time; only the
            // page path differs between rows.
            R.id.rlPerformance -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true, "/m-driver/driver-income/index"
                )
            }

            // Passes the last order number kept in OrderState together with a true flag as route
            // extras.
            R.id.rlOrderList -> {
                ARouter
                    .getInstance()
                    .build("/driverApp/orderList")
                    .withLong("order_no_key", OrderState.lastOrderNo)
                    .withBoolean("order_clickable_start", true)
                    .navigation()
            }

            // Despite the row's id, this entry opens the withdrawal web page.
            R.id.rlKpi -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true, "/m-driver/withdraw-money"
                )
            }

            R.id.rlAbout -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true, "/m-driver/about"
                )
            }
            R.id.rlFatigueDriving -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true, "/m-driver/help/fatigue-driver"
                )
            }
            R.id.rlRecording -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true, "/m-driver/trip-sound"
                )
            }


        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show, so every switch back to this tab triggers a fresh driver
        // query.
        mPresenter.queryDriverInfo()

    }

    override fun registerListener() {

    }

    override fun queryDriverInfoSuccess(driverInfoBean: DriverInfoBean?) {
        // Reads from DriverPrefs, which the presenter updated from the same response just before
        // this call.
        val driverInfo = DriverPrefs.getDriverInfo()
        binding.tvName.text = driverInfo.driverName
        // Only driver statuses 12, 13 and 14 show the rlKpi row; every other value hides it.
        if (driverInfo.driverStatus == 12 || driverInfo.driverStatus ==13||driverInfo.driverStatus == 14) {
            binding.rlKpi.visibility = View.VISIBLE
        } else {
            binding.rlKpi.visibility = View.GONE

        }
    }

    override fun querySwitchConfigSuccenss() {

    }
}

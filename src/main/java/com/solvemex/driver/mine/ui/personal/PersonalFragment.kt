/*
 * Shows the driver's profile and offers logout and account cancellation. It reads the avatar,
 * name, ID, masked phone, city and plate from DriverPrefs. If a plate exists, it asks
 * PersonalPresenter to look up insurance for that plate. The presenter reports results through the
 * PersonContract.View callbacks. A successful insurance lookup enables the insurance row. A
 * successful logout ends the session through LoginService. The cancellation pre-check either opens
 * CancellationFragment or shows its message in a dialog.
 */
package com.solvemex.driver.mine.ui.personal

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentPersonalBinding
import com.solvemex.driver.mine.ui.cancellation.CancellationFragment
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.h5.WebviewNavigator
import com.solvemex.driver_common.route.serivce.LoginService
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.utils.image.ImageLoader
import com.solvemex.driver_common.views.dialog.popup.CenterButtonShowDialog

import app.route.RouteNavigator

class PersonalFragment : BaseBindingFragment<MineFragmentPersonalBinding, PersonalPresenter>(),
    PersonContract.View {

    override fun initPresenter(): PersonalPresenter {
        return PersonalPresenter(this)
    }

    /**
     * Only logout and cancellation are clickable at first; the insurance row gets its listener
     * later in setInsuranceInfo, once the insurance query succeeds.
     */
    override fun initViewData() {
        setOnClickListener(R.id.tvLogOut, R.id.tvCancellation)
        updateUI()
    }

    /**
     * A null or empty plate shows the placeholder and skips the insurance query, so the insurance
     * row never becomes clickable.
     */
    private fun setCarAndInsurance(carNumber: String?) {
        if (TextUtils.isEmpty(carNumber)) {
            binding.tvPersonalPlate.text = NONE_DATA_INDICATOR
        } else {
            binding.tvPersonalPlate.text = carNumber
            mPresenter.getCarInsuranceByCarNumber(carNumber)
        }
    }

    override fun insuranceInfoFail(code: Int) {
        // Only status code 600004 changes the row, replacing its text and removing the arrow
        // drawable; any other failure leaves the row unchanged.
        if (code == 600004) {
            binding.tvLookInsurance.text = "暂无保险信息"
            binding.tvLookInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Logout needs confirmation: only the dialog's right-hand button sends the presenter's
            // logout request.
            R.id.tvLogOut -> DialogUtils.createButtonDialog(
                requireActivity(),
                "确认退出当前账号？",
                null,
                getString(R.string.cancel),
                "确认退出",
                false,
                false,
                object : DialogUtils.ButtonClickListener() {
                    override fun onRightClicked() {
                        mPresenter.driverLoginOut()
                    }
                },
                true
            )
            R.id.tvCancellation -> mPresenter.preCheckDriverLogoff()
            R.id.rlPersonalInsurance -> {
                // The plate is URL-encoded because it becomes a query parameter of the relative
                // page path opened in the web view.
                val url = "/m-driver/insurance/info?carNumber=" +
                        Uri.encode(DriverPrefs.getDriverInfo().carNumber)
                WebviewNavigator.openWebviewWithHalfNative(false, true, url)
            }
            else -> {
            }
        }
    }

    override fun out() {
        RouteNavigator.getService(LoginService::class.java).logout()
    }

    override fun preCheckDriverLogoffSuccess() {
        CommonActivityLauncher.start(
            context,
            CancellationFragment::class.java
        )
    }

    /**
     * Shows the server's failure message in a one-button dialog instead of opening the
     * cancellation screen.
     */
    override fun preCheckDriverLogoffFail(message: String?) {
        val dialog = CenterButtonShowDialog(requireContext())
        dialog.setTitleContent(message, " ", "")
        dialog.setConfirmText("知道了")
        // single-button dialog: hide the cancel button
        dialog.isHideCancel = true
        dialog.showP()
    }

    private fun updateUI() {
        //头像
        if (!TextUtils.isEmpty(DriverPrefs.getDriverPhoto())) {
            val imageLoader = ImageLoader.with(requireActivity())
            imageLoader.load(DriverPrefs.getDriverPhoto())
            imageLoader.placeholder(R.mipmap.ic_launcher)
            imageLoader.circleCrop()
            imageLoader.into(binding.avatar)
        }
        //姓名
        binding.tvPersonName.text = DriverPrefs.getDriverInfo().driverName
        //ID
        binding.tvPersonalId.text = DriverPrefs.getDriver().driverNo.toString()
        //手机号
        val phone = DriverPrefs.getDriverInfo().driverPhone
        // Masks the middle four digits of the first run of eleven digits, so 12345678901 becomes
        // 123****8901. A null phone leaves the text null, and a string without such a run is shown
        // unchanged.
        binding.tvPersonalPhone.text =
            phone?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "\$1****\$2")

        //籍贯
        if (DriverPrefs.getDriverInfo().cityName == null) {
            binding.tvPersonalCity.text = NONE_DATA_INDICATOR
        } else {
            binding.tvPersonalCity.text = DriverPrefs.getDriverInfo().cityName
        }

        setCarAndInsurance(DriverPrefs.getDriverInfo().carNumber)
    }

    /**
     * Called only after the insurance query succeeds: it restores the label and arrow and
     * registers rlPersonalInsurance, routing its taps to the web-view branch of onClick.
     */
    override fun setInsuranceInfo() {
        binding.tvLookInsurance.text = "查看保险信息"
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.common_icon_right)
        binding.tvLookInsurance.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

        // 点击查看保险信息
        setOnClickListener(R.id.rlPersonalInsurance)
    }

    override fun registerListener() {

    }

    /**
     * Placeholder text shown for a missing plate or city.
     */
    private val NONE_DATA_INDICATOR = "- -"
}

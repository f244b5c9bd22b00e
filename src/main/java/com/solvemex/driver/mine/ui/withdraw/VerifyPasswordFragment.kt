/*
 * Verifies the withdrawal password and submits a cash-out request for an amount passed in through
 * the fragment arguments. Finishing the six-digit entry sends the MD5 hex of the password together
 * with the amount scaled by 100. Failure clears the boxes for another try and posts a failure
 * event on EventBus. Success shows a toast, posts a success event and closes the hosting activity.
 */
package com.solvemex.driver.mine.ui.withdraw

import android.os.Handler
import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentVerifyPasswordBinding
import com.solvemex.driver_common.utils.NumberUtil2
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.eventbusDTO.EventBusWithDrawFailed
import com.solvemex.driver_common.eventbusDTO.EventBusWithDrawSuccess
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.utils.MD5Util
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.password.PassWordLayout
import org.greenrobot.eventbus.EventBus
import java.text.MessageFormat

/**
 * 验证提现密码
 */
class VerifyPasswordFragment : BaseBindingFragment<MineFragmentVerifyPasswordBinding, WithDrawContract.Presenter>(),
    WithDrawContract.ViewVerifyPasswprd {

    /**
     * Both values are read from the arguments in initViewData and are used both for display and in
     * the cash-out request.
     */
    private var withdrawalAmount: String? = null
    private var alipayLogonId: String? = null

    override fun initPresenter(): WithDrawPresenter {
        return WithDrawPresenter(this)
    }

    override fun registerListener() {
        binding.passLayout.setPwdChangeListener(object : PassWordLayout.PwdChangeListener {
            override fun onChange(input: String?) {}

            // Each completed entry sends a request at once. For example, "12.5" becomes 1250.0
            // before NumberUtil2.parseInt is applied.
            override fun onFinished(inputStr: String) {
                mPresenter.cashOut(
                    MD5Util.md5Hex(inputStr),
                    NumberUtil2.parseInt(withdrawalAmount?.toDouble()?.times(100)).toString()
                )
            }

            override fun onNull() {}
        })

        binding.tvForgotPassword.setOnClickListener { showForgotPassDialog() }
    }

    /**
     * The right button leads to DialogUtils.showSettingsRedirectDialog; the left button only runs
     * the default handler.
     */
    private fun showForgotPassDialog() {
        DialogUtils.showConfirmDialog(activity,
            "若忘记密码，请联系客服重置密码，密码重置后会通过短信发送给您，请注意查收",
            getString(R.string.cancel),
            getString(R.string.text_customer_service),
            object : DialogUtils.ButtonClickListener() {
                override fun onLeftClicked() {
                    super.onLeftClicked()
                }

                override fun onRightClicked() {
                    DialogUtils.showSettingsRedirectDialog(activity)
                }
            })
    }

    override fun initViewData() {
        // The keys "withdrawalAmount" and "alipayLogonId" must match those set by whoever opens
        // this fragment.
        withdrawalAmount = arguments?.getString("withdrawalAmount")
        alipayLogonId = arguments?.getString("alipayLogonId")

        binding.tvPasswordHint.text = withdrawalAmount?.let { NumberUtil2.format2Double(it.toDouble()) }
        binding.tvAliAmount.text = MessageFormat.format(getString(R.string.text_withdraw_to_alipay), alipayLogonId)
        Handler().postDelayed({ binding.passLayout.requestInputFocus() }, 300)
    }

    /**
     * Clearing the boxes lets the user type the password again; the code and message are not shown
     * here.
     */
    override fun cashOutFailed(code: Int, message: String) {
        binding.passLayout.clearPassword()
        EventBus.getDefault().post(EventBusWithDrawFailed())
    }

    /**
     * The activity is finished after the event is posted, so listeners are notified before the
     * screen closes.
     */
    override fun cashOutSuccess(data: JSONObject) {
        ToastUtil.showSuccess("提现申请已提交")
        EventBus.getDefault().post(EventBusWithDrawSuccess())
        activity?.finish()
    }
}

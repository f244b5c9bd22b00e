/*
 * Collects a withdrawal amount, checks it locally against allowOutAmount and then asks
 * WithDrawPresenter for a server pre-check of the amount converted to fen. The result comes back
 * asynchronously through preCheckCashOutSuccess or preCheckCashOutFailed. Success opens
 * VerifyPasswordFragment, and known error codes open the bank-card, password or Alipay setup
 * screens. The fragment registers with EventBus in registerListener and unregisters in onDestroy,
 * so an EventBusWithDrawSuccess posted in between closes the host activity. allowOutAmount is
 * shared by the balance label, the "withdraw all" button and the upper bound in verifyInfo.
 */
package com.solvemex.driver.mine.ui.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.aop.lib.core.annotation.SingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentWithDrawBinding
import com.solvemex.driver.mine.interfaces.CheckCode
import com.solvemex.driver_common.utils.DecimalInputFilter
import com.solvemex.driver_common.utils.NumberUtil2
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.eventbusDTO.EventBusWithDrawSuccess
import com.solvemex.driver_common.utils.AppManager
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.utils.TextSpanUtils
import com.solvemex.driver_common.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description: 提现
 */
@Route(path = "/mine/withdraw")
class WithDrawFragment : BaseBindingFragment<MineFragmentWithDrawBinding, WithDrawContract.Presenter>(),
        WithDrawContract.ViewWithDraw {

    /**
     * Starts from DriverPrefs.defaultValue and is not reassigned here; verifyInfo converts it to
     * Double, so it must hold a number whenever the withdraw button is pressed.
     */
    private var allowOutAmount: String? = DriverPrefs.defaultValue

    override fun initPresenter(): WithDrawPresenter {
        return WithDrawPresenter(this)
    }

    override fun registerListener() {
        // Paired with the unregister in onDestroy; without it onWithDraw would never receive the
        // success event.
        EventBus.getDefault().register(this)
        binding.etPayAmount.addTextChangedListener(object : TextWatcher {
            private var hint: Boolean = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The button's enabled state follows the field: empty text gives an 18sp hint-sized
            // font and a disabled button, and any text gives a 28sp font and an enabled button, so
            // verifyInfo only runs with something typed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty()) {
                    this.hint = true
                    // 设置新的字体大小
                    binding.etPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    binding.tvWithdrawBtn.isEnabled = false
                } else {
                    this.hint = false

                    binding.etPayAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    if (s.toString().isNotEmpty()) {
                        binding.tvWithdrawBtn.isEnabled = true
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }

            public fun getHint(): Boolean {
                return hint
            }

            public fun setHint(hint: Boolean) {
                this.hint = hint
            }

        })
    }

    override fun initViewData() {
        showSoftInput(binding.etPayAmount)
        // DecimalInputFilter limits what can be typed into the amount field.
        binding.etPayAmount.setFilters(arrayOf<InputFilter>(DecimalInputFilter()))
        // The highlight span passed below runs from offset 8 to the end of this sentence.
        val allowOutAmountText = "当前可提现收入为" + allowOutAmount + "元"
        context?.let {
            val spannableStringBuilder2 = TextSpanUtils.setForegroundColor(
                allowOutAmountText, ContextCompat.getColor(it, R.color.color_F29600),
                8, allowOutAmountText.length
            )
            binding.tvAllowOutAmount.text = spannableStringBuilder2
        }
        // Only these two ids get the fragment as click listener, which routes their taps into
        // onClick.
        setOnClickListener(R.id.tvWithdrawBtn, R.id.tvWithdrawAll)
    }

    @SingleClick
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.clPaymentAddress -> {
                CommonActivityLauncher.start(context, AddPayAmountFragment::class.java)

            }
            R.id.tvWithdrawBtn -> {
                // Local checks come first, so the server pre-check only sees amounts that are
                // positive, at least 0.1 and not above allowOutAmount.
                if (verifyInfo()) {
                    //预验证
                    val amount = binding.etPayAmount.text.toString().trim()
                    // The pre-check takes the amount in fen. For example, 12.5 yuan becomes 1250.0
                    // before NumberUtil2.parseInt.
                    mPresenter.preCheckCashOut(
                        NumberUtil2.parseInt((amount.toDouble() * 100))
                            .toString()
                    )

                }
            }
            R.id.tvWithdrawAll -> {
                // An empty balance leaves the field as it is, but the caret is still moved to the
                // end of whatever text is there.
                if (!TextUtils.isEmpty(allowOutAmount)) {
                    binding.etPayAmount.setText(allowOutAmount + "")
                }
                //设置光标位置，setSelection方法的参数，就是位置
                binding.etPayAmount.setSelection(binding.etPayAmount.text.toString().length)
            }
        }

    }

    private fun showAddAliPayDialog() {
        // The right button opens AddPayAmountFragment from the current activity; the left button
        // only runs the default listener behaviour.
        DialogUtils.showConfirmDialog(activity,
            "您还未设置支付宝账号,暂时无法提现，请填写地址后再提现",
            getString(R.string.cancel), getString(R.string.text_fill_in),
            object : DialogUtils.ButtonClickListener() {
                override fun onLeftClicked() {
                    super.onLeftClicked()
                }

                override fun onRightClicked() {
                    CommonActivityLauncher.start(AppManager.currentActivity(), AddPayAmountFragment::class.java)
                }
            })
    }

    /**
     * Checks run in a fixed order and the first match wins, with its message shown as a toast.
     * With a balance of 100, an amount of 0 gives "请确认提现金额", 500 gives "提现金额超过账户余额", 0.05 gives
     * "提现金额最低为0.1元" and 12.5 passes.
     */
    private fun verifyInfo(): Boolean {
        val amount = binding.etPayAmount.text.toString().trim()
        val message: String
        if (amount.toDouble() <= 0) {
            message = "请确认提现金额"
        } else if (amount.toDouble() > allowOutAmount?.toDouble()!!) {
            message = "提现金额超过账户余额"
        } else if (amount.toDouble() < 0.1) {
            message = "提现金额最低为0.1元"
        } else {
            return true
        }
        ToastUtil.showMessage(message)
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so finishing the activity here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithDraw(eventBusWithDraw: EventBusWithDrawSuccess) {
        activity?.finish()
    }

    /**
     * Each known CheckCode sends the driver to the setup step that blocks withdrawal; any other
     * code only shows the server message.
     */
    override fun preCheckCashOutFailed(errCode: Int, message: String) {

        if (errCode == CheckCode.DRIVER_NO_CARD.state) {
            CommonActivityLauncher.start(AppManager.currentActivity(), SetBankCardFragment::class.java)
        } else if (errCode == CheckCode.DRIVER_NO_PASSWORD.state) {
            CommonActivityLauncher.start(AppManager.currentActivity(), SetPasswordFragment::class.java)
        } else if (errCode == CheckCode.DRIVER_NO_ALI_PAT.state) {
            showAddAliPayDialog()
        } else {
            ToastUtil.showMessage(message)
        }

    }

    /**
     * Passes the trimmed amount as typed, in yuan and not in fen, together with the Alipay logon
     * id returned by the pre-check.
     */
    override fun preCheckCashOutSuccess(data: JSONObject) {
        val alipayLogonId = data.getString("alipayLogonId")
        val amount = binding.etPayAmount.text.toString().trim()
        val bundle = Bundle()
        bundle.putString("withdrawalAmount", amount)
        bundle.putString("alipayLogonId", alipayLogonId)
        CommonActivityLauncher.startWithBundle(context, VerifyPasswordFragment::class.java,bundle)
    }

}

/*
 * Collects a new six-digit withdrawal password in two passes, entry and confirmation, and sends it
 * to the presenter only when both passes match. Entries from the password boxes are stored by the
 * change listener, and the submit button moves the screen from the first pass to the second. The
 * isFirstInput flag picks which slot an entry fills and which labels setStatusView shows. A
 * mismatch clears both entries and starts over at the first pass with an error hint. A matching
 * password is sent as its MD5 hex digest.
 */
package com.solvemex.driver.mine.ui.withdraw

import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentSetPasswordBinding
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.utils.MD5Util
import com.solvemex.driver_common.views.password.PassWordLayout
import app.aop.lib.core.annotation.SingleClick

/**
 * 设置提现密码
 */
class SetPasswordFragment : BaseBindingFragment<MineFragmentSetPasswordBinding, WithDrawContract.Presenter>(),
    WithDrawContract.ViewSetBank {

    /**
     * True while the screen is collecting the first entry; cleared on each submit click and set
     * again after a mismatch.
     */
    private var isFirstInput = true
    private var firstInputStr: String? = null
    private var secondInputStr: String? = null

    override fun initPresenter(): WithDrawPresenter {
        return WithDrawPresenter(this)
    }

    override fun registerListener() {
        binding.passLayout.setPwdChangeListener(object : PassWordLayout.PwdChangeListener {
            override fun onChange(input: String?) {
                //当输入过程时，长度小于6时，设置不可点击
                if (input!!.length < 6) {
                    binding.tvSubmitBtn.isEnabled = false
                }
            }

            // A finished entry goes into the slot for the current pass, so a second-pass entry
            // never overwrites the first.
            override fun onFinished(inputStr: String) {
                if (isFirstInput) {
                    firstInputStr = inputStr
                } else {
                    secondInputStr = inputStr
                }
                //当输入结束后，保存本次输入并让按钮可点
                binding.tvSubmitBtn.isEnabled = true
            }

            override fun onNull() {}
        })
    }

    override fun initViewData() {
        setOnClickListener(binding.tvSubmitBtn)
        // Focus is requested after 300 ms rather than at once.
        Handler().postDelayed({ binding.passLayout.requestInputFocus() }, 300)
    }

    /**
     * An empty errorStr shows the normal grey hint; a non-empty one shows that text in the error
     * colour.
     */
    private fun setStatusView(errorStr: String?) {
        if (isFirstInput) {
            binding.tvSubmitBtn.text = getString(R.string.text_next_step)
            binding.tvPasswordTitle.text = getString(R.string.text_six_password)
            if (TextUtils.isEmpty(errorStr)) {
                binding.tvPasswordHint.text = getString(R.string.text_withdrawal_password)
                binding.tvPasswordHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            } else {
                binding.tvPasswordHint.text = errorStr
                binding.tvPasswordHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ED5E25))
            }
            // Resetting to the first pass drops both stored entries so that no old value can be
            // compared later.
            binding.passLayout.clearPassword()
            firstInputStr = null
            secondInputStr = null
        } else {
            binding.tvSubmitBtn.text = getString(R.string.text_confirm)
            binding.tvPasswordTitle.text = getString(R.string.text_double_confirm)
            binding.tvPasswordHint.text = ""
            binding.passLayout.clearPassword()
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSubmitBtn -> submitInfo()
            else -> {}
        }
    }

    /**
     * First click: the flag turns false, the boxes clear for the confirmation pass, and submitData
     * returns because secondInputStr is still null. Second click: the boxes clear again but both
     * stored entries remain, so submitData can compare them.
     */
    private fun submitInfo() {
        isFirstInput = false
        setStatusView("")
        submitData()
    }

    private fun submitData() {
        // 判断第二次输入完成才执行确定的逻辑
        if (isFirstInput) {
            return
        }

        //任一次输入为空时不提交
        if (TextUtils.isEmpty(firstInputStr) || TextUtils.isEmpty(secondInputStr)) {
            return
        }

        // 第二次输入与第一次输入不同时，从第一次输入开始重新输入
        if (firstInputStr != secondInputStr) {
            isFirstInput = true
            setStatusView(getString(R.string.text_password_does_not_match))
            return
        }
        // Only the hash of the password is passed on.
        mPresenter.initCashOutPassword(MD5Util.md5Hex(firstInputStr!!))
    }
}

/*
 * Binds a bank card for withdrawals. The submit button is tied to the card number and bank name
 * fields. A click trims both values and sends them to the presenter's bindBankCard.
 */
package com.solvemex.driver.mine.ui.withdraw

import android.view.View
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentSetBankCardBinding
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.utils.FilledFieldsWatcher
import app.aop.lib.core.annotation.SingleClick

class SetBankCardFragment : BaseBindingFragment<MineFragmentSetBankCardBinding, WithDrawContract.Presenter>(), WithDrawContract.ViewSetBank {
    override fun initPresenter(): WithDrawPresenter? {
        return WithDrawPresenter(this)
    }

    override fun initViewData() {
        binding.tvDriverName.text = DriverPrefs.getDriverInfo().driverName
        // Field checks and the click listener are set here, which is why registerListener is left
        // empty.
        FilledFieldsWatcher.bindEmptyCheck(binding.tvSubmitBtn, binding.etBankCard, binding.etBankName)
        setOnClickListener(binding.tvSubmitBtn)
    }

    override fun registerListener() {
    }

    @SingleClick
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvSubmitBtn -> {
                verifyInfo()
            }
        }
    }


    private fun verifyInfo() {
        // Every space is removed, not only the ends. For example, "6222 0200 1234" becomes
        // "622202001234".
        val bankNumber = binding.etBankCard.text.toString().replace(" ", "").trim()
        val bankName = binding.etBankName.text.toString().trim()
        mPresenter.bindBankCard(bankNumber, bankName)

    }
}

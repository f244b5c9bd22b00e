/*
 * Binds the driver's Alipay account. Submit asks the presenter for a server signature.
 * getAlipaySignSuccess feeds the returned targetId and sign into authV2, which runs the Alipay
 * AuthTask on a new thread. The result comes back to the main thread through mHandler. On success,
 * mHandler passes the auth code and the typed account to bindAlipayAccount.
 */
package com.solvemex.driver.mine.ui.withdraw

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.AuthTask
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentAddAlipayBinding
import com.solvemex.driver.mine.utils.AuthResult
import com.solvemex.driver.mine.utils.OrderInfoUtil2_0
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.utils.FilledFieldsWatcher
import com.solvemex.driver_common.utils.ToastUtil
import app.aop.lib.core.annotation.SingleClick

class AddPayAmountFragment : BaseBindingFragment<MineFragmentAddAlipayBinding, WithDrawContract.Presenter>(), WithDrawContract.ViewAddPay {
    override fun initPresenter(): WithDrawPresenter? {
        return WithDrawPresenter(this)
    }

    override fun initViewData() {
        binding.tvDriverName.text = DriverPrefs.getDriverInfo().driverName
    }

    override fun registerListener() {
        // The submit button is tied to the account field, so the request cannot start while that
        // field is blank.
        FilledFieldsWatcher.bindEmptyCheck(binding.tvSubmitBtn, binding.etDriverAliPay)
        setOnClickListener(binding.tvSubmitBtn)
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSubmitBtn -> {
                mPresenter.getAlipaySign()
            }
        }
    }

    override fun getAlipaySignSuccess(data: JSONObject) {
        val targetId = data.getString("targetId")
        val sign = data.getString("sign")
        authV2(targetId, sign)
    }

    /**
     * The what value that tags auth results, so handleMessage can tell them apart from any other
     * message.
     */
    private val SDK_AUTH_FLAG = 2

    private fun authV2(targetId: String, sign: String) {
        val authInfoMap =
            OrderInfoUtil2_0.buildAuthInfoMap("ALI_PID_PLACEHOLDER", "ALI_APPID_PLACEHOLDER", targetId, true)
        var info = OrderInfoUtil2_0.buildOrderParam(authInfoMap)
        // The server's sign is appended after "&". For example, info "a=1&b=2" and sign "s" give
        // "a=1&b=2&s".
        val authInfo = "$info&$sign"
        // AuthTask.authV2 waits for the Alipay flow to finish, so it runs on its own thread. The
        // result is handed to mHandler so the view and presenter are only touched on the main
        // thread.
        val authRunnable = Runnable { // 调用授权接口，获取授权结果
            val authTask = AuthTask(this.activity)
            val result = authTask.authV2(authInfo, true)
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val authThread = Thread(authRunnable)
        authThread.start()


    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_AUTH_FLAG -> {
                    val obj = msg.obj
                    val authResult = AuthResult(obj as Map<String?, String?>, true)
                    val resultStatus: String = authResult.getResultStatus()

                    // resultStatus 为“9000”且result_code 为“200”代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.getResultCode(),
                            "200"
                        )
                    ) {
                        // The account is read when the auth result arrives, not at click time, so
                        // edits made during authorization are included.
                        val account = binding.etDriverAliPay.text.toString().trim()
                        mPresenter.bindAlipayAccount(authResult.getAuthCode(), account)
                    } else {
                        // Shown for any other result status or result code.
                        ToastUtil.showMessage("失败")
                    }
                }
                else -> {
                }
            }
        }
    }
}

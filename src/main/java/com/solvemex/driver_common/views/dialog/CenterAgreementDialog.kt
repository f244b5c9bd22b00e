/*
 * Shows a centered popup that asks the user to accept a privacy agreement and a platform service
 * agreement. onCreate wires the two buttons to the listeners passed to the constructor and renders
 * a fixed HTML message with two tappable links. showP turns off dismissal by back press and by
 * outside touch, then shows the popup. Each button dismisses the popup before it calls its
 * listener.
 */
package com.solvemex.driver_common.views.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.solvemex.driver_common.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class CenterAgreementDialog(context:Context, var onCancelListener: OnCancelListener, var onConfirmListener: OnConfirmListener):CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.main_dialog_center_protocol
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.left).setOnClickListener(View.OnClickListener { v -> onCancelClick(v) })
        findViewById<View>(R.id.right).setOnClickListener(View.OnClickListener { v -> onConfirmClick(v) })
        val tvContent = findViewById<TextView>(R.id.tv_content)
        // The message is HTML: <br> gives line breaks, and each anchor becomes a clickable URL
        // span once parsed.
        val text = "欢迎使用示例出行司机端APP。<br>我们非常重视您的个人信息和隐私保护，在您使用“示例出行”服务之前，请您务必审慎阅读<font color='#002fa7'><a href='https://mobile.example/m-share/article-page?id=235'>《隐私协议》</a></font>和<font color='#002fa7'><a href='https://mobile.example/m-driver/help/service' style='text-decoration:none;'>《示例出行平台服务协议》</a></font>。并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。如您不同意，很遗憾我们无法为您提供服务。<br>"
        if (!TextUtils.isEmpty(text)) {
            val spanned: Spanned
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Html.fromHtml(String) is deprecated from API 24, so the overload that takes a
                // flag is used there. FROM_HTML_MODE_COMPACT separates block elements with single
                // newlines.
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT) //使用HTML的方法转义，api24以上方法
            } else {
                spanned = Html.fromHtml(text) //使用HTML的方法转义，api24以下方法
            }
            tvContent.text = spanned
        }
        // Without LinkMovementMethod the link spans are still drawn, but tapping them does
        // nothing.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * The popup is dismissed before the listener is called, so the callback runs while the popup
     * is already closing.
     */
    private fun onCancelClick(v: View) {
        dismiss()
        onCancelListener.onCancel()
    }

    private fun onConfirmClick(v: View) {
        dismiss()
        onConfirmListener.onConfirm()
    }

    fun showP() {
        // The builder's settings reach this view through asCustom.
        val pop = XPopup.Builder(context)
        pop.dismissOnBackPressed(false)
        pop.dismissOnTouchOutside(false)
        pop.asCustom(this)
        show()
    }
}

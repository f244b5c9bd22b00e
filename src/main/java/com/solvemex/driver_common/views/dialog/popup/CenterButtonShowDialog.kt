/*
 * Confirm popup that can show a seconds countdown in confirm_text_view and, when the countdown
 * ends, notify finishListener and dismiss itself. setButtonTimer only builds the timer and showP
 * starts it, so setButtonTimer must be called before showP for a countdown to run. Dismissing the
 * popup cancels the timer.
 */
package com.solvemex.driver_common.views.dialog.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.solvemex.driver_common.R
import com.lxj.xpopup.impl.ConfirmPopupView

import com.lxj.xpopup.XPopup

open class CenterButtonShowDialog(context: Context) : ConfirmPopupView(context, R.layout.popup_confirm_default) {

    private var countDownTextView: TextView? = null

    var mTimer: CountDownTimer? = null

    var finishListener: OnFinishListener? = null

    fun hideConfirmButton() {
        confirmTextView.visibility = View.GONE
    }

    open fun setButtonTimer(time: Long) {
        val countDownTextView = findViewById<TextView>(R.id.confirm_text_view)
        this.countDownTextView = countDownTextView
        if (countDownTextView != null) {
            countDownTextView.visibility = View.VISIBLE
        }

        mTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, e.g. 4500 ms remaining shows 4.
                this@CenterButtonShowDialog.countDownTextView?.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                // The listener fires only if the popup is still showing, so an earlier dismissal
                // suppresses it.
                if (!isDismiss) {
                    finishListener?.onFinish()
                }
                dismiss()
                mTimer?.cancel()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        mTimer?.cancel()
    }

    fun showP() {
        val builder = XPopup.Builder(context)
        // With both options off, neither back press nor an outside touch closes the popup.
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        builder.asCustom(this)
        show()

        if (mTimer != null) {
            mTimer!!.start()
        }
    }

    interface OnFinishListener {
        fun onFinish()
    }
}

/*
 * Shows a centered popup with an optional icon, a title, a content line and two buttons whose
 * texts and actions come from the caller. Callers set the public fields or use the chainable with*
 * methods, then call showP. onCreate runs bindViews once to copy these values into the layout, so
 * values changed after that are not shown. A null or empty string keeps the layout's own text,
 * except for the content line, which is hidden instead. Confirm runs its listener and then
 * dismisses. Cancel either only dismisses or only runs its listener.
 */
package com.solvemex.driver_common.views.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvemex.driver_common.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class TitleAndIconDialog(context: Context):CenterPopupView(context) {
    var titleStr:String?=null
    var contentStr:String?=null
    var iconRes:Int? =null;
    var confirmStr:String? = null
    var cancelStr:String?  = null
    var onConfirmListener: OnConfirmListener?  = null
    var onCancelListener: OnCancelListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.main_dialog_title_icon
    }
    override fun onCreate() {
        super.onCreate()
        bindViews()
    }

    private fun bindViews(){
        val tvTitle= rootView.findViewById<TextView>(R.id.tv_title)
        val tvContent= rootView.findViewById<TextView>(R.id.tv_content)
        val tvCancel = rootView.findViewById<TextView>(R.id.cancel)
        val tvConfirm = rootView.findViewById<TextView>(R.id.tv_confirm)
        val ivIcon = rootView.findViewById<ImageView>(R.id.title_icon)
        // If the title is null or empty, the layout's default title stays in place.
        if (!titleStr.isNullOrEmpty()){
            tvTitle.text = titleStr
        }
        // Without content the content line is hidden.
        if (!contentStr.isNullOrEmpty()){
            tvContent.text = contentStr
        } else {
            tvContent.visibility = View.GONE
        }
        // A resource id of 0 means no resource, so both null and 0 leave the icon's background
        // unchanged. The id is applied as a background, not as an image source.
        if (iconRes!= null && iconRes != 0){
            ivIcon.setBackgroundResource(iconRes!!)
        }
        if (!confirmStr.isNullOrEmpty()){
            tvConfirm.text = confirmStr;
        }
        if(!cancelStr.isNullOrEmpty()){
            tvCancel.text = cancelStr
        }


        // With no confirm listener, no click handler is attached here, so tapping confirm neither
        // notifies anyone nor dismisses the popup.
        if (onConfirmListener!= null){
            tvConfirm.setOnClickListener { v -> onConfirmClick(v) }
        }
        // Without a cancel listener the cancel button only dismisses the dialog
        tvCancel.setOnClickListener(
                if (onCancelListener == null)
                { View.OnClickListener { v -> onDismissClick(v) } }
                else{ View.OnClickListener { v -> onCancelClick(v) } })
    }

    /**
     * The listener runs before dismiss(), so it sees the popup still showing.
     */
    private fun onConfirmClick(v: View){
        onConfirmListener?.onConfirm()
        dismiss()
    }

    private fun onDismissClick(v: View){
        dismiss()
    }

    /**
     * This path does not dismiss the popup. It stays open unless the listener closes it.
     */
    private fun onCancelClick(v: View){
      onCancelListener!!.onCancel()
    }

    /**
     * Each with* method sets one field and returns this, so calls can be chained. They take effect
     * only if called before the popup's onCreate, which reads the fields once.
     */
    fun withOnConfirmListener(listener: OnConfirmListener?):TitleAndIconDialog{
        onConfirmListener = listener
       return this
    }

    fun withTitleStr(str: String?): TitleAndIconDialog{
        titleStr = str
        return this
    }
    fun withContentStr(str: String?): TitleAndIconDialog{
        contentStr = str
        return this
    }
    fun withConfirmStr(str: String?): TitleAndIconDialog{
        confirmStr = str
        return this
    }
    fun withCancelStr(str: String?): TitleAndIconDialog{
        cancelStr = str
        return this
    }

    fun showP(){
        // Back press and outside touch are turned off, so the popup closes only through its
        // buttons.
        val pop = XPopup.Builder(context)
        pop.dismissOnBackPressed(false)
        pop.dismissOnTouchOutside(false)
        pop.asCustom(this)
        show()
    }

}

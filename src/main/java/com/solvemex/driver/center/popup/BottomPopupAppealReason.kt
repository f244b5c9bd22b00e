/*
 * Shows the given reason strings as a list in a bottom popup. Tapping a reason closes the popup
 * and hands that string to the OnConfirmListener. The list and adapter are wired in onCreate, and
 * showP applies builder settings to this view before showing it.
 */
package com.solvemex.driver.center.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvemex.driver.application.center.R
import com.solvemex.driver_common.utils.AppUtils
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup

/**
 * 申诉原因选择
 */
class BottomPopupAppealReason(
    context: Context,
    private val list: MutableList<String>,
    private val onConfirmListener: OnConfirmListener
) : BottomPopupView(context) {

    /**
     * Both stay null until onCreate builds them.
     */
    private var commonAdapter: CommonRecyclerAdapter<String>? = null
    private var recyclerView: RecyclerView?= null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_appeal_reason
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 85% of the screen height, so a 2000 px screen gives at most 1700 px.
        return (AppUtils.getScreenHeight(context) * .85f).toInt()
    }


    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.img_clone_pop).setOnClickListener { dismiss() }
        recyclerView = findViewById(R.id.recyclerView)


        commonAdapter = object : CommonRecyclerAdapter<String>(context, list,
            R.layout.item_pop_appeal_reason) {
            // The click listener is set again on every bind. It dismisses the popup first and then
            // passes on the tapped string, asserting that it is non-null.
            override fun convert(holder: ViewRecyclerHolder?, item: String?) {
                holder?.setText(R.id.tv_reason_name, item)

                holder?.getView<TextView>(R.id.tv_reason_name)?.setOnClickListener {
                    dismiss()
                    onConfirmListener.onConfirm(item!!)
                }
            }
        }

        //设置布局管理器
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView!!.context)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = commonAdapter

        commonAdapter?.adaperNotifyDataSetChanged()

    }


    fun showP() {
        val builder = XPopup.Builder(context)
        // Back presses and outside taps are turned off, which leaves the close image and a reason
        // tap as the dismiss paths. asCustom ties these settings to this view, so it runs before
        // show().
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        builder.asCustom(this)
        show()
    }


    interface OnConfirmListener {
        fun onConfirm(reason: String)
    }


}

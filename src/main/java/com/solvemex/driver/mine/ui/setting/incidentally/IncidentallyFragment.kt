/*
 * Lists the driver's same-way address slots and lets the driver pick or edit one. The list is
 * requested on every resume, and the response is padded with blank ListBeans up to destNumber so
 * each allowed slot gets a row. Tapping a destination sends its id for a presenter pre-check. If
 * it passes, the bean is posted on LiveEventBus under "select_addr_success" and the activity
 * finishes; if it fails, a message is shown and the list reloads. Tapping edit opens
 * SearchAddrFragment with the bean in a Bundle.
 */
package com.solvemex.driver.mine.ui.setting.incidentally

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentIncidentallyBinding
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean
import com.solvemex.driver.mine.ui.adapter.IncidentallyAddrAdapter
import com.solvemex.driver.mine.ui.setting.SettingContract
import com.solvemex.driver.mine.ui.setting.SettingPresenter
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.AppManager
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.dialog.popup.CenterSingleButtonPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import app.aop.lib.core.annotation.SingleClick

class IncidentallyFragment: BaseBindingFragment<MineFragmentIncidentallyBinding, SettingPresenter>(),
    SettingContract.IncidentallyView {

    /**
     * The adapter is built on this very list, so it is only ever cleared and refilled in place,
     * never reassigned.
     */
    private val mDatas = ArrayList<DriverSameWayAddressBean.ListBean>()
    private var mAdapter: IncidentallyAddrAdapter? = null
    /**
     * Copied from the latest response and stamped onto a bean just before it is sent for editing.
     */
    private var mDestModifyDay: Int = 0
    /**
     * Set just before a pre-check and posted when that check passes.
     */
    private var mSelectAddr: DriverSameWayAddressBean.ListBean? = null


    override fun initPresenter(): SettingPresenter {
        return SettingPresenter(this)
    }

    override fun registerListener() {
    }

    override fun initViewData() {
        val emptylayout = binding.emptylayout
        emptylayout.listView.layoutManager = LinearLayoutManager(emptylayout.context)
        mAdapter = IncidentallyAddrAdapter(mDatas)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvDestination -> {
                    val bean = mDatas[position]
                    // Blank padding rows have an empty id, so tapping one shows a toast instead of
                    // sending a request.
                    if (TextUtils.isEmpty(bean.id))
                        ToastUtil.showMessage("未选择地址")
                    else {
                        mSelectAddr = mDatas[position]
                        mPresenter.preCheckSameWayAddress(bean.id)
                    }
                }

                R.id.tvEditAdds -> {
                    val bean = mDatas[position]
                    // Editing opens only when daysAfterModify is zero or less; otherwise the tap
                    // does nothing.
                    if (bean.daysAfterModify <= 0) {
                        // The index is 1-based: the third row, at position 2, gets index 3.
                        bean.index = position+1
                        bean.destModifyDay = mDestModifyDay
                        val bundle = Bundle()
                        // The same bean that was just changed is serialized, so the editor
                        // receives the index and destModifyDay set above.
                        bundle.putSerializable(LOCATION_ADDR, mDatas[position])
                        CommonActivityLauncher.startWithBundle(
                            emptylayout.context, SearchAddrFragment::class.java, bundle
                        )
                    }
                }
                else -> {
                }
            }
        }
        emptylayout.setAdapter(mAdapter)
    }

    @SingleClick
    override fun onClick(v: View?) {
    }

    /**
     * Reloading here also refreshes the list after returning from SearchAddrFragment.
     */
    override fun onResume() {
        super.onResume()
        //请求同向途径地址
        mPresenter.queryDriverSameWayAddress()
    }

    /**
     * 预校验同向途径地址异常
     */
    override fun preCheckSameWayAddressFailure(code: Int, msg: String?) {
        when (code) {
            // These three codes show the server message in a one-button dialog; any other code
            // shows it as a toast.
            31001, 31002, 31003 -> {
                val popup = CenterSingleButtonPopup(requireActivity())
                popup.setTitleText(msg)
                popup.setButtonText("知道了")
                popup.showP()
            }
            else -> ToastUtil.showMessage(msg)
        }
        //请求同向途径地址
        mPresenter.queryDriverSameWayAddress()
    }

    /**
     * 预校验同向途径地址通过
     */
    override fun preCheckSameWayAddressSuccess() {
        // Posts the bean remembered at tap time; a reload in between replaces mDatas but not this
        // reference.
        LiveEventBus.get("select_addr_success", DriverSameWayAddressBean.ListBean::class.java).post(mSelectAddr)
        // Finishing runs right after the post, so subscribers get the address as this screen
        // closes.
        AppManager.finishCurrentActivity()
    }

    /**
     * 请求同向途径地址回调
     */
    override fun queryDriverSameWayAddress(driverAddr: DriverSameWayAddressBean) {
        // Cleared before the destNumber check, so a zero-slot answer also empties the backing
        // list.
        mDatas.clear()
        // 可添加地址数量为0时显示空布局
        val emptylayout = binding.emptylayout
        if (driverAddr.destNumber == 0) {
            emptylayout.showEmpty()
            return
        }
        // 不足可添加数量的部分用空地址补齐，作呈现用
        for (i in IntArray(driverAddr.destNumber - driverAddr.sameWayAddressList.size)) {
            // The padding count is destNumber minus the list size; for example, destNumber 3 with
            // one saved address adds two blank beans to the response's own list.
            driverAddr.sameWayAddressList.add(DriverSameWayAddressBean.ListBean())
        }
        // Saved for later edit taps, which copy it onto the bean being edited.
        mDestModifyDay = driverAddr.destModifyDay
        mDatas.addAll(driverAddr.sameWayAddressList)
        // The adapter shares mDatas, so a notify is enough to show the refilled rows.
        mAdapter?.adaperNotifyDataSetChanged()
        emptylayout.showView()
    }

    companion object {
        const val LOCATION_ADDR: String = "location_addr"
    }
}

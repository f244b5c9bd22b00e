/*
 * Fills one violation row using the same item layout as the appeal list. It reads the address
 * names, amount and use time straight from the item, then picks the status label from the freeze
 * and deduction fields.
 */
package com.solvemex.driver.center.adapter

import com.solvemex.driver.application.center.R
import com.solvemex.driver.center.dto.ViolationListBean
import com.solvemex.driver_common.utils.MoneyFormatUtil
import com.solvemex.driver_common.utils.TimeUtils
import com.solvemex.driver_common.views.CommonAddressView
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder

class ViolationAdapter(data: MutableList<ViolationListBean.ListDTO>) :
    CommonRecyclerAdapter<ViolationListBean.ListDTO>(
        R.layout.layout_item_order_appeal, data
    ) {

    override fun convert(holder: ViewRecyclerHolder, item: ViolationListBean.ListDTO) {
        val mCommonAddressView = holder.getView(R.id.address_view) as CommonAddressView

        mCommonAddressView.setStartAddress(item.startSimpleName)
        mCommonAddressView.setEndAddress(item.endSimpleName)
        holder.setText(
            R.id.tv_order_amount,
            item.availableAmount?.let { MoneyFormatUtil.formatFenToYuan(it.toLong()) })
        holder.setText(
            R.id.tv_time,
            item.useTime?.let {
                TimeUtils.formatWithPattern(
                    it.toLong(),
                    "yyyy年MM月dd日 HH:mm"
                )
            })

        // A freezeStatus of 1 picks the frozen label; null or any other value picks the not-frozen
        // label.
        holder.setText(
            R.id.tv_order_freeze_status,
            if (item.freezeStatus == 1) "已冻结" else "未冻结"
        )

        // A positive deductAmount overrides the label set above, so freezeStatus 1 with
        // deductAmount 500 shows the deducted label; null or 0 keeps the freeze label.
        if (item.deductAmount != null && item.deductAmount!! > 0 ){
            holder.setText(
                R.id.tv_order_freeze_status,
                "已扣款"
            )
        }

    }
}

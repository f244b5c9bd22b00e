/*
 * Fills one appeal row. The start and end names, amount and use time come from the nested order
 * info. The status label and its color are chosen from the response's handleResultType. Each value
 * is read through safe calls, so a missing order info or response yields null text rather than an
 * exception.
 */
package com.solvemex.driver.center.adapter

import androidx.core.content.ContextCompat
import com.solvemex.driver.application.center.R
import com.solvemex.driver.center.dto.AppealListBean
import com.solvemex.driver_common.utils.MoneyFormatUtil
import com.solvemex.driver_common.utils.TimeUtils
import com.solvemex.driver_common.views.CommonAddressView
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder

class AppealAdapter(data: MutableList<AppealListBean.ListDTO>) :
    CommonRecyclerAdapter<AppealListBean.ListDTO>(
        R.layout.layout_item_order_appeal, data
    ) {

    override fun convert(holder: ViewRecyclerHolder, item: AppealListBean.ListDTO) {
        val mCommonAddressView = holder.getView(R.id.address_view) as CommonAddressView

        val orderInfoDTO = item.orderInfoAndFeeDTO

        mCommonAddressView.setStartAddress(orderInfoDTO?.startSimpleName)
        mCommonAddressView.setEndAddress(orderInfoDTO?.endSimpleName)
        // The amount is converted to Long and passed to MoneyFormatUtil.formatFenToYuan; when the
        // order info or the amount is null, setText receives null.
        holder.setText(
            R.id.tv_order_amount,
            orderInfoDTO?.availableAmount?.let { MoneyFormatUtil.formatFenToYuan(it.toLong()) })
        holder.setText(
            R.id.tv_time,
            orderInfoDTO?.useTime?.let {
                TimeUtils.formatWithPattern(
                    it.toLong(),
                    "yyyy年MM月dd日 HH:mm"
                )
            })


        // Codes 0, 1 and 2 each set their own label and color. A null response or any other code
        // falls into else, which blanks the label so a reused row does not keep an earlier status.
        when (item.response?.handleResultType) {
            0 -> {
                holder.setText(R.id.tv_order_freeze_status, "待处理")
                holder.setTextColor(
                    R.id.tv_order_freeze_status,
                    ContextCompat.getColor(context, R.color.color_F29600)
                )
            }
            1 -> {
                holder.setText(R.id.tv_order_freeze_status, "申诉通过")
                holder.setTextColor(
                    R.id.tv_order_freeze_status,
                    ContextCompat.getColor(context, R.color.color_999999)
                )
            }
            2 -> {
                holder.setText(R.id.tv_order_freeze_status, "申诉驳回")
                holder.setTextColor(
                    R.id.tv_order_freeze_status,
                    ContextCompat.getColor(context, R.color.color_ED5E25)
                )
            }
            else -> {
                holder.setText(R.id.tv_order_freeze_status, "")
            }
        }
    }
}

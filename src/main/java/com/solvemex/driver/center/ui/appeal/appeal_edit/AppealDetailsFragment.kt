/*
 * Shows the details of one appeal on an order. On start it reads the order number and id from the
 * fragment arguments and asks AppealPresenter for the remote detail. When the presenter calls back
 * with a ViolationDetailBean, the bean is stored in result, and two render passes read it. One
 * pass fills the freeze notice, order summary, income breakdown and fee lists; the other fills the
 * appeal status, reasons and photos. Fee lists go through setItemDetail, and a click on the amount
 * row shows or hides the income panel, tracked by isExpand.
 */
package com.solvemex.driver.center.ui.appeal.appeal_edit

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvemex.driver.application.center.R
import com.solvemex.driver.application.center.databinding.MoreFragmentAppealDetailBinding
import com.solvemex.driver.center.dto.ViolationDetailBean
import com.solvemex.driver.center.ui.appeal.AppealContract
import com.solvemex.driver.center.ui.appeal.AppealPresenter
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.utils.OrderTypeNames
import com.solvemex.driver_common.utils.MoneyFormatUtil
import com.solvemex.driver_common.utils.TimeUtils
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder
import com.quaroren.broker.app.widget.photo.PhotoAdapter

import app.aop.lib.core.annotation.SingleClick
import kotlin.math.roundToInt

class AppealDetailsFragment : BaseBindingFragment<MoreFragmentAppealDetailBinding, AppealContract.Presenter>(),
    AppealContract.AppealDetailsView {
    /**
     * Order number taken from the "key" argument and sent to the presenter query.
     */
    var orderNo: Long? = null
    var reasonStr: String? = null
    /**
     * Last bean delivered by the presenter; both render passes read it, so it must be assigned
     * before either runs.
     */
    var result: ViolationDetailBean? = null
    /**
     * Starts false and is flipped by each click on the amount row; it decides whether the next
     * click hides or shows the income panel.
     */
    var isExpand = false

    /**
     * requireActivity throws if the fragment is not attached, so the colour lookups in
     * setAppealInfo need an attached fragment.
     */
    override val activity: Activity
        get() = requireActivity()

    override fun initPresenter(): AppealContract.Presenter {
        return AppealPresenter(this)
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so absent keys send 0. Only a null arguments
     * bundle makes the !! below throw.
     */
    override fun initViewData() {
        orderNo = arguments?.getLong("key")
        val id = arguments?.getLong("id")
        // Registers the amount row with the base class click handling, which routes clicks to
        // onClick.
        setOnClickListener(R.id.ll_amount)
        mPresenter.queryDriverRemoteDetail(orderNo!!, id!!)
    }

    @SingleClick
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // A true isExpand hides the panel and sets it to false; a false one shows the panel and
        // sets it to true, with the arrow icon and label swapped to match.
        if (view?.id == R.id.ll_amount) { // 订单明细
            if (isExpand) {
                isExpand = false
                binding.includeAmountInfo.llAmountInfo.visibility = View.GONE
                binding.ivInfo.setImageResource(R.mipmap.more_icon_arrow_top)
                binding.tvInfo.text = "收入详情折叠"

            } else {
                isExpand = true
                binding.includeAmountInfo.llAmountInfo.visibility = View.VISIBLE
                binding.ivInfo.setImageResource(R.mipmap.more_icon_arrow_bottom)
                binding.tvInfo.text = "收入详情展开"
            }
        }
    }


    /**
     * Returns without touching any view while result is null; a null orderInfoAndFeeDTO or
     * backBillDetailDTO likewise skips its whole block.
     */
    private fun setOrderInfo() {
        result?.run {
            if (orderInfoAndFeeDTO?.freezeStatus == 1) {// 1：已冻结
                binding.llFreeze.visibility = View.VISIBLE
                binding.tvReason.text = orderInfoAndFeeDTO?.freezeType
                binding.tvReasonTime.text = orderInfoAndFeeDTO?.freezeTime?.let { TimeUtils.formatWithPattern(it,"yyyy年MM月dd日 HH:mm") }
                binding.tvReasonRemark.text = orderInfoAndFeeDTO?.freezeReason
            } else {
                binding.llFreeze.visibility = View.GONE
            }

            // 订单信息
            orderInfoAndFeeDTO?.run {
                binding.includeOrder.addressView.startAddressTv.text = startSimpleName
                binding.includeOrder.addressView.endAddressTv.text = endSimpleName
                binding.includeOrder.tvOrderDate.text = useTime?.let { TimeUtils.formatWithPattern(it, "MM月dd日 HH:mm") }
                binding.includeOrder.tvOrderStatus.visibility = View.GONE
                binding.includeOrder.tvOrderType.visibility = View.VISIBLE
                // orderType is forced non-null here, so a bean with order info but no order type
                // throws.
                binding.includeOrder.tvOrderType.text = OrderTypeNames.getOrderTypeName(orderType!!)
                binding.includeOrder.tvRelayOrder.visibility =
                    if (isRelayOrder != null && isRelayOrder == 1) View.VISIBLE else View.GONE // 转单
                binding.includeOrder.tvSameWayOrder.visibility =
                    if (isSameWayOrder != null && isSameWayOrder == 1) View.VISIBLE else View.GONE // 同路单
                binding.includeOrder.tvChannel.visibility = if (channelName.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.includeOrder.tvChannel.text = channelName
                // The same availableAmount also fills tvShareAmount inside the income panel
                // further down.
                binding.tvOrderDividedAmount.text = availableAmount?.let { MoneyFormatUtil.formatFenToYuan(it) } // 分成

                // 业绩
                binding.includeAmountInfo.tvOrderTurnover.text = totalAmount?.let { MoneyFormatUtil.formatFenToYuan(it) }
                // The fraction is scaled and rounded to the nearest whole percent; a null fraction leaves the text empty.
                binding.includeAmountInfo.tvCommissionRate.text = commissionPercent?.let { "${it.times(100).roundToInt()}%" }
                // A null deduction hides the row. A non-null one is then settled by its sign
                // below: for example 300 shows "-" plus the formatted amount and the unfreeze
                // reason, while 0 or a negative value hides the row.
                binding.includeAmountInfo.llDeductAmount.visibility = if (deductAmount != null) View.VISIBLE else View.GONE
                deductAmount?.let {
                    if (it > 0) {
                        binding.includeAmountInfo.llDeductAmount.visibility = View.VISIBLE
                        val deductAmountStr = MoneyFormatUtil.formatFenToYuan(it)
                        binding.includeAmountInfo.tvDeductAmount.text = "-$deductAmountStr"
                        binding.includeAmountInfo.tvDeductAmountReason.text = "扣减原因：${unfreezeReason}"
                    } else {
                        binding.includeAmountInfo.llDeductAmount.visibility = View.GONE
                    }
                }

                // 分成金额
                binding.includeAmountInfo.tvShareAmount.text = availableAmount?.let { MoneyFormatUtil.formatFenToYuan(it) }
            }

            // 费用信息
            backBillDetailDTO?.run {
                // totalFee is shown as given; it is not rebuilt from the listed items.
                binding.includeAmountInfo.tvOrderAmount.text = totalFee?.let { MoneyFormatUtil.formatFenToYuan(it) }
                // 基础费用
                val rvFee = binding.includeAmountInfo.rvFee
                // Items are added in a fixed order (start km, low speed, km, minute, start
                // minute), which is the order the list shows.
                val datas: MutableList<ViolationDetailBean.FeeDTO> = mutableListOf()
                travelBillMap?.run {
                    // Only positive fees are listed, so absent and zero-amount items never appear.
                    if (startKmFee?.fee?.let { it > 0 } == true) {
                        datas.add(startKmFee!!)
                    }
                    if (lowSpeedFee?.fee?.let { it > 0 } == true) {
                        datas.add(lowSpeedFee!!)
                    }
                    if (kmFee?.fee?.let { it > 0 } == true) {
                        datas.add(kmFee!!)
                    }

                    if (minuteFee?.fee?.let { it > 0 } == true) {
                        datas.add(minuteFee!!)
                    }
                    if (startMinuteFee?.fee?.let { it > 0 } == true) {
                        datas.add(startMinuteFee!!)
                    }
                }

                // Runs even when travelBillMap is null, which leaves the base fee list empty.
                setItemDetail(rvFee, datas)

                // 增值费用
                val rvAdditionalFee = binding.includeAmountInfo.rvAdditionalFee
                //增值费用项：高速费+过桥费+停车费+其他费用，所有增值加起来才是“增值费用”
                val datas2: MutableList<ViolationDetailBean.FeeDTO> = mutableListOf()
                // Running total of the added-value items that are shown. For example, highway
                // 1500, bridge 0, park 800 and other null give sum 2300 and two listed items.
                var sum = 0L
                additionalBillMap?.run {
                    if (highSpeedFee?.fee?.let { it > 0 } == true) {
                        sum += highSpeedFee!!.fee!!
                        datas2.add(highSpeedFee!!)
                    }

                    if (bridgeFee?.fee?.let { it > 0 } == true) {
                        sum += bridgeFee!!.fee!!
                        datas2.add(bridgeFee!!)
                    }

                    if (parkFee?.fee?.let { it > 0 } == true) {
                        sum += parkFee!!.fee!!
                        datas2.add(parkFee!!)
                    }

                    if (otherFee?.fee?.let { it > 0 } == true) {
                        sum += otherFee!!.fee!!
                        datas2.add(otherFee!!)
                    }
                    // The added-value section's visibility is only set inside this block, so a
                    // null additionalBillMap leaves it as it was.
                    if (datas2.size == 0) {
                        binding.includeAmountInfo.llAdditional.visibility = View.GONE
                    } else {
                        binding.includeAmountInfo.tvOrderAdditionalFee.text = MoneyFormatUtil.formatFenToYuan(sum)
                        binding.includeAmountInfo.llAdditional.visibility = View.VISIBLE
                    }

                }

                setItemDetail(rvAdditionalFee, datas2)

            }
        }
    }

    /**
     * Each call builds a new adapter over the given list, with a vertical LinearLayoutManager from
     * the view's context. An empty list yields an empty RecyclerView.
     */
    private fun setItemDetail(view: RecyclerView, datas: MutableList<ViolationDetailBean.FeeDTO>) {
        val adapter: CommonRecyclerAdapter<ViolationDetailBean.FeeDTO> =
            object : CommonRecyclerAdapter<ViolationDetailBean.FeeDTO>(context, datas, R.layout.item_order_detail) {
                override fun convert(holder: ViewRecyclerHolder, it: ViolationDetailBean.FeeDTO) {
                    // A null fee leaves the amount text null, while the title is always prefixed
                    // with a bullet.
                    holder.setText(R.id.tv_order_fee_title, "• ${it.name}")
                    holder.setText(R.id.tv_order_fee, it.fee?.let { MoneyFormatUtil.formatFenToYuan(it) })
                }
            }
        view.layoutManager = LinearLayoutManager(view.context)
        view.setHasFixedSize(true)
        view.adapter = adapter
        // Notifies after the adapter is attached, so the rows are bound from datas straight away.
        adapter.adaperNotifyDataSetChanged()
    }

    private fun setAppealInfo() {
        // Does nothing while result or its response is null.
        result?.response?.run {//0：待处理；1：通过；2：驳回；
            // Only codes 0, 1 and 2 are handled; any other value leaves the status text, colour
            // and reject-reason row as they were.
            when (handleResultType) {
                0 -> {
                    binding.tvAppealStatus.text = "待处理"
                    binding.tvAppealStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_F29600))
                    binding.llAppealRejectReason.visibility = View.GONE
                }
                1 -> {
                    binding.tvAppealStatus.text = "申诉通过"
                    binding.tvAppealStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_999999))
                    binding.llAppealRejectReason.visibility = View.GONE
                }
                2 -> {
                    binding.tvAppealStatus.text = "申诉驳回"
                    binding.tvAppealStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_ED5E25))
                    // Only the reject case shows the reject-reason row and fills it from
                    // handleDesc.
                    binding.llAppealRejectReason.visibility = View.VISIBLE
                    binding.lineAppealRejectReason.visibility = View.VISIBLE
                    binding.tvAppealRejectReason.text = handleDesc
                }
            }

            binding.tvAppealReason.text = questionFeedback
            binding.tvRemark.text = questionDesc
            // The adapter instance is not kept, so it receives the fragment, the RecyclerView, the
            // number 3 and imageList when it is constructed.
            PhotoAdapter(this@AppealDetailsFragment, binding.recyclerView, 3, imageList, null)
        }
    }

    /**
     * Stores the bean first because both render methods read the field, not the parameter; a null
     * bean leaves every view unchanged.
     */
    override fun queryDriverRemoteDetailSuccess(result: ViolationDetailBean?) {
        this.result = result
        setOrderInfo()
        setAppealInfo()
    }

    /**
     * Nothing is registered here; the only click handling is the amount row set up in
     * initViewData.
     */
    override fun registerListener() {

    }
}

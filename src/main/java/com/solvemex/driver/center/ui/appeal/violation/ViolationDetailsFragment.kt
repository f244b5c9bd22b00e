/*
 * Shows the detail of one order: its freeze state, fee split, and itemized base and additional
 * fees, and sends the driver either to an existing appeal or to file a new one. Setup reads the
 * order number and title from the arguments and asks the presenter for the detail. The presenter
 * answers through queryDriverRadarDetailSuccess, which stores the bean in mData and fills the
 * views. The appeal button depends on mData, so it does nothing until that callback has run. Any
 * event on the "SUB_APPEAL_APPLY" bus channel closes the hosting activity.
 */
package com.solvemex.driver.center.ui.appeal.violation

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solvemex.driver.application.center.R
import com.solvemex.driver.application.center.databinding.MoreFragmentViolationDetailsBinding
import com.solvemex.driver.center.dto.ViolationDetailBean
import com.solvemex.driver.center.ui.appeal.AppealContract
import com.solvemex.driver.center.ui.appeal.AppealPresenter
import com.solvemex.driver.center.ui.appeal.appeal_edit.AppealDetailsFragment
import com.solvemex.driver.center.ui.appeal.appeal_edit.ApplyAppealFragment
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.utils.MoneyFormatUtil
import com.solvemex.driver_common.utils.TimeUtils
import com.solvemex.driver_common.views.ClickBinder
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import app.aop.lib.core.annotation.SingleClick
import kotlin.math.roundToInt

@Route(path = "/order/openViolationsDetail")
class ViolationDetailsFragment : BaseBindingFragment<MoreFragmentViolationDetailsBinding, AppealContract.Presenter>(), AppealContract.ViolationView {
  /**
   * Stays null until the detail callback delivers data; the appeal click does nothing while it is
   * null.
   */
  var mData: ViolationDetailBean? = null
  var orderNo: Long? = null

  override val activity: Activity
    get() = requireActivity()

  override fun initPresenter(): AppealContract.Presenter {
    return AppealPresenter(this)
  }

  override fun initViewData() {
    // Bundle.getLong yields 0 for a missing key, so orderNo is null only when the fragment has no
    // arguments at all.
    orderNo = arguments?.getLong("key")
    val title = arguments?.getString("title")
    setOnClickListener(R.id.tv_appeal, R.id.tv_customer_service)
    title?.let {
      binding.topBar.setTitle(it)
    }
    // The result comes back asynchronously through queryDriverRadarDetailSuccess, not as a return
    // value.
    orderNo?.let { mPresenter.queryDriverRadarDetail(it) }
  }

  @SingleClick
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.tv_appeal -> {
        // If the response carries an appeal id, the appeal-details screen opens with the order
        // number and that id. With no response, or a response without an id, the whole bean is
        // passed to the apply screen.
        mData?.let { data ->
          data.response?.let {
            it.id?.let { id ->
              val bundle = Bundle()
              // Requires the response's orderNo whenever an id is present; the !! throws if it is
              // null.
              bundle.putLong("key", it.orderNo!!)
              bundle.putLong("id", id)
              CommonActivityLauncher.startWithBundle(context, AppealDetailsFragment::class.java, bundle)

            } ?: run {

              val bundle = Bundle()
              bundle.putSerializable("serializable_key", mData)
              CommonActivityLauncher.startWithBundle(context, ApplyAppealFragment::class.java, bundle)
            }
          } ?: run {
            val bundle = Bundle()
            bundle.putSerializable("serializable_key", mData)
            CommonActivityLauncher.startWithBundle(
              context, ApplyAppealFragment::class.java, bundle
            )
          }
        }
      }
      R.id.tv_customer_service -> {
        // The customer-service button only shows the settings-redirect dialog.
        DialogUtils.showSettingsRedirectDialog(activity)
      }
      else -> {}
    }
  }

  /**
   * A null result leaves mData and every view as they were.
   */
  override fun queryDriverRadarDetailSuccess(data: ViolationDetailBean?) {
    data?.let {
      mData = it
      // The freeze panel shows only when freezeStatus is exactly 1; null or any other value hides
      // it.
      if (data.orderInfoAndFeeDTO?.freezeStatus == 1) {
        binding.llFreeze.visibility = View.VISIBLE
        binding.tvReason.text = data.orderInfoAndFeeDTO?.freezeType
        // A null freezeTime leaves the text null rather than showing a formatted date.
        binding.tvReasonTime.text = data.orderInfoAndFeeDTO?.freezeTime?.run {
          TimeUtils.formatWithPattern(this, "yyyy年MM月dd日 HH:mm")
        }
        binding.tvReasonRemark.text = data.orderInfoAndFeeDTO?.freezeReason
      } else {
        binding.llFreeze.visibility = View.GONE
      }

      // Amounts on this DTO are in fen and are converted to yuan for display.
      data.orderInfoAndFeeDTO?.let { orderInfoAndFeeDTO ->
        binding.tvOrderDividedAmount.text =
          orderInfoAndFeeDTO.availableAmount?.let { MoneyFormatUtil.formatFenToYuan(it) }
        binding.tvOrderTurnover.text =
          orderInfoAndFeeDTO.totalAmount?.let { MoneyFormatUtil.formatFenToYuan(it) }
        binding.tvCommissionRate.text =
          ((orderInfoAndFeeDTO.commissionPercent?.times(100))?.roundToInt())?.let { "$it%" }
        // The deduction row is shown only for a positive amount. When deductAmount is null, the
        // row's visibility is not touched.
        orderInfoAndFeeDTO.deductAmount?.let {
          if (it > 0) {
            binding.llDeductAmount.visibility = View.VISIBLE
            val money = MoneyFormatUtil.formatFenToYuan(it)
            binding.tvDeductAmount.text = "-$money"
            binding.tvDeductAmountReason.text = "扣减原因：${orderInfoAndFeeDTO.unfreezeReason}"
          } else {
            binding.llDeductAmount.visibility = View.GONE
          }
        }
        // Shows the same availableAmount as tvOrderDividedAmount.
        binding.tvShareAmount.text =
          orderInfoAndFeeDTO.availableAmount?.let { MoneyFormatUtil.formatFenToYuan(it) }
      }
      data.backBillDetailDTO?.let { backBillDetailDTO ->
        binding.tvOrderAmount.text =
          backBillDetailDTO.totalFee?.let { MoneyFormatUtil.formatFenToYuan(it) }

        val rvFee = binding.rvFee
        // Holds only the fees with a positive amount, in a fixed order: start distance, low speed,
        // distance, minutes, start minutes.
        val dataList: MutableList<ViolationDetailBean.FeeDTO> = ArrayList()
        backBillDetailDTO.travelBillMap?.let { travelBillMap ->
          if (travelBillMap.startKmFee?.fee?.let { it > 0 } == true) {
            dataList.add(travelBillMap.startKmFee!!)
          }

          if (travelBillMap.lowSpeedFee?.fee?.let { it > 0 } == true) {
            dataList.add(travelBillMap.lowSpeedFee!!)
          }

          if (travelBillMap.kmFee?.fee?.let { it > 0 } == true) {
            dataList.add(travelBillMap.kmFee!!)
          }

          if (travelBillMap.minuteFee?.fee?.let { it > 0 } == true) {
            dataList.add(travelBillMap.minuteFee!!)
          }

          if (travelBillMap.startMinuteFee?.fee?.let { it > 0 } == true) {
            dataList.add(travelBillMap.startMinuteFee!!)
          }
          // The rebate becomes a synthetic row named "动态折扣" only when positive. It sits inside the
          // travelBillMap block, so it is dropped when travelBillMap is null.
          if (backBillDetailDTO.rebateFee != null) {
            if (backBillDetailDTO.rebateFee!! > 0) {
              val feeDTOFee = ViolationDetailBean.FeeDTO()
              feeDTOFee.name = "动态折扣"
              feeDTOFee.fee = backBillDetailDTO.rebateFee!!
              dataList.add(feeDTOFee)
            }

          }
        }

        // An empty list still gets an adapter, which simply renders no rows.
        setItemDetail(rvFee, dataList)
        val rvAdditionalFee = binding.rvAdditionalFee
        val additionalList: MutableList<ViolationDetailBean.FeeDTO> = ArrayList()
        // Sum of all positive additional fees
        var fee: Long = 0

        // Example: highSpeedFee 500 and parkFee 300, with the others absent or non-positive, give
        // fee 800 and a two-row list.
        backBillDetailDTO.additionalBillMap?.let { additionalList2 ->
          if (additionalList2.highSpeedFee?.fee?.let { it > 0 } == true) {
            // "+= +" is a unary plus, so this is an ordinary addition.
            fee += + additionalList2.highSpeedFee!!.fee!!
            additionalList.add(additionalList2.highSpeedFee!!)
          }

          if (additionalList2.bridgeFee?.fee?.let { it > 0 } == true) {
            fee += + additionalList2.bridgeFee!!.fee!!
            additionalList.add(additionalList2.bridgeFee!!)
          }

          if (additionalList2.parkFee?.fee?.let { it > 0 } == true) {
            fee += + additionalList2.parkFee!!.fee!!
            additionalList.add(additionalList2.parkFee!!)
          }

          if (additionalList2.otherFee?.fee?.let { it > 0 } == true) {
            fee += + additionalList2.otherFee!!.fee!!
            additionalList.add(additionalList2.otherFee!!)
          }

          // When additionalBillMap is null, this check is skipped and llAdditional keeps its
          // current visibility.
          if (additionalList.size == 0) {
            binding.llAdditional.visibility=View.GONE
          } else {
            binding.tvOrderAdditionalFee.text = MoneyFormatUtil.formatFenToYuan(fee)
            binding.llAdditional.visibility=View.VISIBLE

          }

        }
        setItemDetail(rvAdditionalFee, additionalList);
      }

    }
  }
  override fun registerListener() {
    // Any posted value, true or false, finishes the activity; the observer lives only as long as
    // this fragment's lifecycle.
    LiveEventBus.get("SUB_APPEAL_APPLY", Boolean::class.java).observe(this) {
      activity.finish()
    }
  }


  private fun setItemDetail(
    rv: RecyclerView, dataList: MutableList<ViolationDetailBean.FeeDTO>
  ) {
    // Each row shows a bullet plus the fee name (a null name prints as "null") and the fee
    // converted from fen to yuan.
    val commonAdapter = object : CommonRecyclerAdapter<ViolationDetailBean.FeeDTO>(
      context, dataList, R.layout.item_order_detail
    ) {
      override fun convert(
        holder: ViewRecyclerHolder,
        feeDTO: ViolationDetailBean.FeeDTO
      ) {
        holder.setText(R.id.tv_order_fee_title, "• " + feeDTO.name)
        holder.setText(
          R.id.tv_order_fee, feeDTO.fee?.let {
            MoneyFormatUtil.formatFenToYuan(
              it
            )
          }
        )
      }
    }

    // A fresh layout manager and adapter are attached on every call, replacing any from an earlier
    // result.
    rv.run {
      layoutManager = LinearLayoutManager(context)
      setHasFixedSize(true)
      adapter = commonAdapter
    }

    // The change notification is sent after the adapter is attached, so the rows are bound.
    commonAdapter.adaperNotifyDataSetChanged()
  }




  /**
   * Both overloads hand the views or ids to ClickBinder, which routes clicks to onClick.
   */
  override fun setOnClickListener(vararg views: View?) {
    ClickBinder.bindClickViews(this, *views)
  }

  override fun setOnClickListener(vararg viewIds: Int) {
    ClickBinder.bindClickIds(this, *viewIds)
  }
}

/*
 * Collects a driver's appeal against a violation, made of a chosen reason, a remark and up to
 * three photos, and shows the order, freeze and income details it concerns. initViewData reads the
 * ViolationDetailBean argument, asks the presenter for the reason options and fills the read-only
 * panels. Submitting uploads each selected photo, gathers the returned paths in serviceImgList and
 * sends the appeal only once every photo has come back. A successful submission posts an event,
 * closes the current screen and opens the appeal details for the new record.
 */
package com.solvemex.driver.center.ui.appeal.appeal_edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.lib.aspect.annotation.NeedPermission
import app.aop.lib.core.annotation.SingleClick
import com.solvemex.driver.application.center.R
import com.solvemex.driver.application.center.databinding.MoreFragmentApplyAppealBinding
import com.solvemex.driver.center.dto.ViolationDetailBean
import com.solvemex.driver.center.popup.BottomPopupAppealReason
import com.solvemex.driver.center.ui.appeal.AppealContract
import com.solvemex.driver.center.ui.appeal.AppealPresenter
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.AppManager
import com.solvemex.driver_common.utils.ImageCompressUtil
import com.solvemex.driver_common.utils.MoneyFormatUtil
import com.solvemex.driver_common.utils.OrderTypeNames
import com.solvemex.driver_common.utils.TimeUtils
import com.solvemex.driver_common.utils.ToastUtil
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quaroren.broker.app.widget.photo.PhotoAdapter
import java.io.File
import kotlin.math.roundToInt

class ApplyAppealFragment :
    BaseBindingFragment<MoreFragmentApplyAppealBinding, AppealContract.Presenter>(),
    AppealContract.ApplyAppealView {

    /**
     * Photo picker grid; its change callback replaces selectList, so selectList and the grid's
     * contents stay the same list.
     */
    private var adapter: PhotoAdapter? = null

    //传参
    var data: ViolationDetailBean? = null

    /**
     * Reason options from the presenter's dictionary query; null until queryDicListSuccess runs,
     * and the reason popup does nothing before then.
     */
    var list: List<String>? = null

    /**
     * Reason picked in the popup; the submit button stays disabled while this is empty.
     */
    var reasonStr: String? = null

    //收入详情是否展开
    var isExpand = false

    /**
     * Local file paths of the photos currently chosen in the grid.
     */
    private var selectList = ArrayList<String>()
    /**
     * Paths returned by the upload call, one per successful upload; the appeal is sent only when
     * its size equals selectList's size.
     */
    private var serviceImgList = ArrayList<String>()
    override fun initPresenter(): AppealContract.Presenter {
        return AppealPresenter(this)
    }

    override val activity: Activity
        get() = requireActivity()

    @NeedPermission(
        value = [Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE], rejectExecute = false, isMsg = true
    )
    /**
     * Order matters: data must be read before setOrderInfo uses it. The dictionary query runs
     * asynchronously, so the reason list may arrive after the screen is shown.
     */
    override fun initViewData() {

        data = arguments?.getSerializable("serializable_key") as ViolationDetailBean
        setOnClickListener(
            R.id.tv_appeal_reason,
            R.id.tv_sub,
            R.id.ll_amount,
        )

        mPresenter.queryDicList();

        // A new selection replaces the list and invalidates previously uploaded images
        adapter = PhotoAdapter(this, binding.recyclerView, 1, selectList) {
            selectList = it as ArrayList<String>
            serviceImgList.clear()
        }
        // Caps the grid at three photos.
        adapter!!.setMaxCount(3)

        setOrderInfo()
    }


    /**
     * Receives picker results for request code 1000; -1 is Activity.RESULT_OK, and the "result"
     * extra's paths are appended to the grid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode == -1) {
                if (data != null) {
                    val items = data.getStringArrayListExtra("result")
                    adapter?.addPaths(items)
                }
            }
        }
    }


    @SingleClick
    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the reason popup only when the reason options have loaded; confirming stores
            // the reason, darkens its text and re-evaluates the submit button.
            R.id.tv_appeal_reason -> list?.let {

                BottomPopupAppealReason(activity, it.toMutableList(),
                    object : BottomPopupAppealReason.OnConfirmListener {
                        override fun onConfirm(reason: String) {
                            reasonStr = reason
                            binding.tvAppealReason.setTextColor(ContextCompat.getColor(activity, R.color.black))
                            binding.tvAppealReason.text = reason
                            subIsEnable()
                        }
                    }
                ).showP()

            }

            R.id.tv_sub -> {
                // With no photos, or with every photo already uploaded, the appeal goes straight
                // out; otherwise uploads restart from an empty result list, and upLoadImageSuccess
                // submits once the counts match.
                if (selectList.size == 0 || serviceImgList.size == selectList.size) {
                    subAppealInfo()
                } else {
                    serviceImgList.clear()
                    for (item in selectList) {
                        // Each photo is compressed before upload, and the uploads are issued one
                        // after another without waiting for each other.
                        mPresenter.upLoadImage(
                            ImageCompressUtil.compressImage(
                                activity,
                                File(item)
                            )
                        )
                    }
                }
            }

            // Toggles the income detail block; isExpand records which state is shown so the next
            // tap reverses it.
            R.id.ll_amount -> {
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
    }

    override fun queryDicListSuccess(listData: List<String>) {
        list = listData
    }

    /**
     * A non-null result is treated as the new appeal's id and must parse as a Long; null only
     * shows a message and keeps the screen open.
     */
    override fun creatRemoteDtoSuccess(data: String?) {
        if (data == null)
            ToastUtil.showMessage("未返回提交数据")
        else {
            ToastUtil.showMessage("申诉成功")
            // Tells listeners on "SUB_APPEAL_APPLY" that an appeal was submitted.
            LiveEventBus.get("SUB_APPEAL_APPLY", Boolean::class.java).post(true)
            AppManager.finishCurrentActivity();
            CommonActivityLauncher.startWithBundle(
                activity, AppealDetailsFragment::class.java, Bundle().apply {
                    // Passes the order number and the new appeal id to the details screen under
                    // "key" and "id".
                    putLong("key", this@ApplyAppealFragment.data?.orderInfoAndFeeDTO?.orderNo!!)
                    putLong("id", data.toLong())
                })

        }
    }

    override fun registerListener() {
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the typed length against 200, e.g. 15 characters gives "15/200".
                binding.tvCancellationRemarkCount.text = binding.etRemark.length().toString() + "/200"

                subIsEnable()
            }
        })
    }

    /**
     * Joins the uploaded paths with commas, e.g. ["a","b"] becomes "a,b", and sends an empty
     * string when no photos were uploaded; orderNo and reasonStr must be non-null here.
     */
    fun subAppealInfo() {
        var str = ""
        if (serviceImgList.size != 0) {
            val stringBuilder = StringBuilder()
            serviceImgList.forEach {
                stringBuilder.append(it).append(",")
            }
            str = stringBuilder.removeSuffix(",").toString()
        }
        mPresenter.creatRemoteDto(
            data?.orderNo!!,
            reasonStr!!,
            binding.etRemark.text.toString(),
            str
        )
    }

    /**
     * Both the reason and the remark are required to enable submit; photos are optional.
     */
    fun subIsEnable() {
        binding.tvSub.isEnabled =
            !(TextUtils.isEmpty(reasonStr) || TextUtils.isEmpty(binding.etRemark.text.toString()))
    }

    /**
     * A null path adds nothing; submission fires only when the count of returned paths reaches the
     * number of selected photos, whatever order the uploads finish in.
     */
    override fun upLoadImageSuccess(path: String?) {
        path?.let {
            serviceImgList.add(it)
        }
        //处理异步操作
        if (serviceImgList.size == selectList.size) {
            subAppealInfo()
        }
    }

    /**
     * Builds a fresh adapter on each call, showing each fee item as a bulleted name and its fee
     * passed through MoneyFormatUtil.formatFenToYuan; a null fee leaves the text null.
     */
    private fun setItemDetail(orderView: RecyclerView, list: MutableList<ViolationDetailBean.FeeDTO>) {
        val commonAdapter = object : CommonRecyclerAdapter<ViolationDetailBean.FeeDTO>(
            context, list, R.layout.item_order_detail
        ) {
            override fun convert(holder: ViewRecyclerHolder, item: ViolationDetailBean.FeeDTO) {
                holder.setText(R.id.tv_order_fee_title, "\u2022 " + item.name)
                holder.setText(
                    R.id.tv_order_fee, item.fee?.let { MoneyFormatUtil.formatFenToYuan(it) }
                )
            }
        }
        orderView.layoutManager = LinearLayoutManager(orderView.context)
        orderView.setHasFixedSize(true)
        orderView.adapter = commonAdapter
        commonAdapter.adaperNotifyDataSetChanged()
    }

    /**
     * Fills the static panels once from data; nothing here runs again when the user edits the
     * form.
     */
    private fun setOrderInfo() {
        data?.let { item ->
            //订单挂账状态
            if (item.orderInfoAndFeeDTO?.freezeStatus == 1) {
                binding.llFreeze.visibility = View.VISIBLE
                binding.tvReason.text = item.orderInfoAndFeeDTO?.freezeType
                val reasonTime = item.orderInfoAndFeeDTO?.freezeTime?.let {
                    TimeUtils.formatWithPattern(
                        it, "yyyy年MM月dd日 HH:mm"
                    )
                }
                binding.tvReasonTime.text = reasonTime
                binding.tvReasonRemark.text = item.orderInfoAndFeeDTO?.freezeReason
            } else {
                binding.llFreeze.visibility = View.GONE
            }

            item.orderInfoAndFeeDTO?.let { orderInfo ->
                binding.includeOrder.addressView.startAddressTv.text = orderInfo.startSimpleName
                binding.includeOrder.addressView.endAddressTv.text = orderInfo.endSimpleName
                binding.includeOrder.tvUseTime.text =
                    orderInfo.useTime?.let { TimeUtils.formatWithPattern(it, "MM月dd日 HH:mm") }
                binding.includeOrder.orderTagView.visibility = View.GONE
                binding.includeOrder.tvOrderType.visibility = View.VISIBLE
                // orderType must be non-null here.
                binding.includeOrder.tvOrderType.text =
                    OrderTypeNames.getOrderTypeName(orderInfo.orderType!!)
                binding.includeOrder.tvRelayOrder.visibility =
                    if (orderInfo.isRelayOrder == 1) View.VISIBLE else View.GONE
                binding.includeOrder.tvSameWayOrder.visibility =
                    if (orderInfo.isSameWayOrder == 1) View.VISIBLE else View.GONE
                binding.includeOrder.tvChannelName.visibility =
                    if (TextUtils.isEmpty(orderInfo.channelName)) View.GONE else View.VISIBLE
                binding.includeOrder.tvChannelName.text = orderInfo.channelName


                binding.tvOrderDividedAmount.text = orderInfo.availableAmount?.let { it1 ->
                    MoneyFormatUtil.formatFenToYuan(
                        it1
                    )
                }

                //收入信息

                //实收订单营业额
                binding.includeAmountInfo.tvOrderTurnover.text =
                    orderInfo.totalAmount?.let { it1 -> MoneyFormatUtil.formatFenToYuan(it1) }

                //抽佣点数
                binding.includeAmountInfo.tvCommissionRate.text =
                    orderInfo.commissionPercent?.let { (it * 100).roundToInt().toString() + "%" }

                //扣减金额
                orderInfo.deductAmount?.let { it ->
                    if (it > 0) {
                        binding.includeAmountInfo.llDeductAmount.visibility = View.VISIBLE
                        binding.includeAmountInfo.tvDeductAmount.text =
                            "-" + MoneyFormatUtil.formatFenToYuan(it)
                        binding.includeAmountInfo.tvDeductAmountReason.text =
                            "扣减原因：" + orderInfo.unfreezeReason
                    } else {
                        binding.includeAmountInfo.llDeductAmount.visibility = View.GONE
                    }
                }
                //实收订单分成金额
                binding.includeAmountInfo.tvShareAmount.text =
                    orderInfo.availableAmount?.let { it1 -> MoneyFormatUtil.formatFenToYuan(it1) }

                // Without a backBillDetailDTO, the base fee, fee lists and additional total are
                // left untouched.
                item.backBillDetailDTO?.let { backBillDetailDTO ->

                    //基础运费
                    binding.includeAmountInfo.tvOrderAmount.text =
                        backBillDetailDTO.totalFee?.let { it1 ->
                            MoneyFormatUtil.formatFenToYuan(
                                it1
                            )
                        }

                    // A travel fee item is listed only when it is present and its fee is above 0.
                    val feeList = mutableListOf<ViolationDetailBean.FeeDTO>()
                    //基础运费项列表
                    backBillDetailDTO.travelBillMap?.let { travelBillMap ->

                        if (travelBillMap.startKmFee?.fee?.let { fee -> fee > 0 } == true) feeList.add(travelBillMap.startKmFee!!)
                        if (travelBillMap.lowSpeedFee?.fee?.let { fee -> fee > 0 } == true) feeList.add(travelBillMap.lowSpeedFee!!)
                        if (travelBillMap.kmFee?.fee?.let { fee -> fee > 0 } == true) feeList.add(travelBillMap.kmFee!!)
                        if (travelBillMap.minuteFee?.fee?.let { fee -> fee > 0 } == true) feeList.add(travelBillMap.minuteFee!!)
                        if (travelBillMap.startMinuteFee?.fee?.let { fee -> fee > 0 } == true) feeList.add(travelBillMap.startMinuteFee!!)

                    }

                    setItemDetail(binding.includeAmountInfo.rvFee, feeList)

                    //加价费合计（元）
                    val additionalFeeList = mutableListOf<ViolationDetailBean.FeeDTO>()
                    // Running total of the additional fees that are shown, e.g. a 500 high-speed
                    // fee plus a 300 parking fee gives 800, formatted like the other amounts.
                    var amount: Long = 0
                    backBillDetailDTO.additionalBillMap?.let {
                        if (it.highSpeedFee?.fee?.let { fee -> fee > 0 } == true) {
                            amount += it.highSpeedFee!!.fee!!
                            additionalFeeList.add(it.highSpeedFee!!)
                        }
                        if (it.bridgeFee?.fee?.let { fee -> fee > 0 } == true) {
                            amount += it.bridgeFee!!.fee!!
                            additionalFeeList.add(it.bridgeFee!!)
                        }
                        if (it.parkFee?.fee?.let { fee -> fee > 0 } == true) {
                            amount += it.parkFee!!.fee!!
                            additionalFeeList.add(it.parkFee!!)
                        }
                        if (it.otherFee?.fee?.let { fee -> fee > 0 } == true) {
                            amount += it.otherFee!!.fee!!
                            additionalFeeList.add(it.otherFee!!)
                        }
                        // With no positive additional fee the whole section is hidden; if
                        // additionalBillMap is null, the section's visibility is not changed at
                        // all.
                        if (additionalFeeList.size == 0) {
                            binding.includeAmountInfo.llAdditional.visibility = View.GONE
                        } else {
                            binding.includeAmountInfo.tvOrderAdditionalFee.text =
                                MoneyFormatUtil.formatFenToYuan(amount)
                            binding.includeAmountInfo.llAdditional.visibility = View.VISIBLE
                        }
                    }

                    // Called even when the list is empty, which leaves the additional fee list
                    // with no rows.
                    setItemDetail(binding.includeAmountInfo.rvAdditionalFee, additionalFeeList)

                }


            }
        }
    }
}

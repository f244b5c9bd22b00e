/*
 * Builds the grouped menu page. Category titles and their entries come from string arrays, each
 * entry gets an icon, and each category becomes a titled row holding a four-column grid. Taps are
 * dispatched by entry label to web pages, a route, a dialog or presenter queries. The presenter
 * answers through queryCheckTypeSuccess and queryEpidemicAuditDetailSuccess, which open the
 * matching pages. setRecyclerViewData must fill mMoreListBeans before initViewData hands that list
 * to the outer adapter. Inner adapters are cached per row position in mSparseArray.
 */
package com.solvemex.driver.center.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.util.SparseArray
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.solvemex.driver.application.center.R
import com.solvemex.driver.application.center.databinding.AppFragmentCenterBinding
import com.solvemex.driver.center.ui.appeal.AppealFragment
import com.solvemex.driver.mine.enum_.EpidemicPreventionTypeEnum
import com.solvemex.driver_common.DTO.DriverInfoBean
import com.solvemex.driver_common.DTO.MoreListBean
import com.solvemex.driver_common.adapter.CommonAdapter
import com.solvemex.driver_common.adapter.ViewHolder
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.h5.WebviewNavigator
import com.solvemex.driver_common.utils.AppUtils
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.views.widget.ColorDividerDecoration
import app.common.core.ColorRes
import app.route.RouteNavigator
import app.address.view.SpacingItemDecoration
import happiness.sdk.basis.tool.utils.DensityUtil

/**
 * 更多
 */
@Route(path = "/center/center")
class CenterFragment : BaseBindingFragment<AppFragmentCenterBinding, CenterContract.Presenter>(),
    CenterContract.View {
    /**
     * Both stay null until initViewData runs; the outer adapter shares the list instance that
     * setRecyclerViewData creates.
     */
    private var mCenterAdapter: CommonAdapter<MoreListBean>? = null
    private var mMoreListBeans: ArrayList<MoreListBean>? = null

    /**
     * Inner grid adapters keyed by outer row position; each is created on the first bind of its
     * position and reused after that.
     */
    private val mSparseArray: SparseArray<CenterItemAdapter> = SparseArray<CenterItemAdapter>()

    /**
     * 设置数据
     */
    private fun setRecyclerViewData() {
        // Each call builds a fresh list rather than appending to the previous one.
        mMoreListBeans = ArrayList()
        val moreType = resources.getStringArray(R.array.more_type)//具体分类
        for (strItem1 in moreType) {
            val moreListBean = MoreListBean()
            moreListBean.titleName = strItem1
            val bds: ArrayList<MoreListBean.ItemBean> =
                ArrayList<MoreListBean.ItemBean>()
            moreListBean.itemList = bds
            // Every category title in more_type must be one of these five labels, or an
            // IllegalStateException stops the build.
            val moreItem: Array<String> = when (strItem1) {
                "司机助手" -> resources.getStringArray(R.array.more_driver_item)
                "司机福利" -> resources.getStringArray(R.array.more_active_item)
                "疫情防疫" -> resources.getStringArray(R.array.more_epidemic_item)
                "车辆服务" -> resources.getStringArray(R.array.more_vehicle_item)
                "问题咨询" -> resources.getStringArray(R.array.more_problem_item)
                else -> throw IllegalStateException("Unexpected value: $strItem1")
            }
            for (strItem in moreItem) {
                val itemBean: MoreListBean.ItemBean =
                    MoreListBean.ItemBean()
                itemBean.itemName = strItem
                // Labels not listed here keep the ItemBean defaults for isDevelopment and
                // itemResouce.
                when (itemBean.itemName) {
                    "疫苗接种\n证明" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_vaccination
                    }
                    "核酸检测\n结果" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_nucleic_acid
                    }
                    "防疫出车\n填报" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_epidemic_prevention
                    }
                    "违规与申诉" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_appeal
                    }
                    "热力图" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_heat
                    }
                    "客服中心" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_customer
                    }
                    "幸福学堂" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_school
                    }
                    "活动奖励" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_redemption_award
                    }
                    "运营政策" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_operating_policy
                    }
                    "邀请赚钱" -> {
                        itemBean.isDevelopment = true
                        itemBean.itemResouce = R.mipmap.more_icon_prize
                    }
                }
                bds.add(itemBean)
                // The invite entry is added and then removed unless driverStatus is 12. With
                // driverStatus 5, a category holding only that entry ends up empty.
                if (DriverPrefs.getDriverInfo().driverStatus != 12) {
                    if (itemBean.itemName.equals("邀请赚钱")) {
                        bds.remove(itemBean)
                    }
                }
            }
            // Categories left with no entries are not added, so they get no title row.
            if (moreListBean.itemList.size != 0) mMoreListBeans?.add(moreListBean)
        }
    }

    private fun setReportClick() {
        WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/preparation/center")
    }

    /**
     * CenterPresenter receives this fragment as its view and reports back through the
     * CenterContract.View callbacks below.
     */
    override fun initPresenter(): CenterContract.Presenter = CenterPresenter(this)

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewData() {
        // Must run first, because the adapter constructor below receives mMoreListBeans.
        setRecyclerViewData()
        mCenterAdapter = object : CommonAdapter<MoreListBean>(
            requireActivity(),
            R.layout.layout_item_center,
            mMoreListBeans
        ) {
            override fun convert(holder: ViewHolder, o: MoreListBean, position: Int) {
                val item_recyclerView = holder.getView(R.id.item_recyclerView) as RecyclerView
                (holder.getView(R.id.tv_more_name) as TextView).setText(o.titleName)
                // A rebound row's RecyclerView may already hold a layout manager. Setting the
                // manager and the spacing decoration only when none exists keeps decorations from
                // stacking on each rebind.
                if (item_recyclerView.layoutManager == null) {
                    item_recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                    item_recyclerView.addItemDecoration(
                        SpacingItemDecoration(
                            0, DensityUtil.dpToPx(
                                10f, mContext
                            ), 4
                        )
                    )
                }
                // The cache is keyed by position only, so the click handler built here closes over
                // the MoreListBean bound at that position on its first bind. setDatas below
                // refreshes the displayed list on every bind.
                var subAdapter: CenterItemAdapter? = mSparseArray[position]
                if (null == subAdapter) {
                    subAdapter = CenterItemAdapter(mContext, o.itemList, R.layout.rv_item_sub_center)
                    // The lambda's position parameter shadows the outer one and indexes
                    // o.itemList; labels with no branch do nothing.
                    subAdapter.addOnItermChildClickListener({ holder, view, position ->
                        when (o.itemList[position].itemName) {

                            "防疫出车\n填报","疫苗接种\n证明","核酸检测\n结果" -> {
                               // Each epidemic entry sends its own EpidemicPreventionTypeEnum
                               // state with the driver number. The page opens only when the
                               // presenter calls queryEpidemicAuditDetailSuccess.
                               when (o.itemList[position].itemName) {
                                   "防疫出车\n填报" -> {
                                        mPresenter.queryEpidemicAuditDetail(EpidemicPreventionTypeEnum.TYPE_EPIDEMIC_PREVENTION.state,DriverPrefs.getDriver().driverNo)
                                   }
                                   "疫苗接种\n证明" -> {
                                       mPresenter.queryEpidemicAuditDetail(EpidemicPreventionTypeEnum.TYPE_VACCINE.state,DriverPrefs.getDriver().driverNo)
                                   }
                                   "核酸检测\n结果" -> {
                                       mPresenter.queryEpidemicAuditDetail(EpidemicPreventionTypeEnum.TYPE_NUCLEIC_ACID.state,DriverPrefs.getDriver().driverNo)
                                    }
                               }
                            }
                            "违规与申诉" -> {
                                CommonActivityLauncher.start(context, AppealFragment::class.java)
                            }
                            "幸福学堂" -> {
                                // Web entries pass false, true and a site path to
                                // openWebviewWithHalfNative, as setReportClick does.
                                WebviewNavigator.openWebviewWithHalfNative(
                                    false,
                                    true,
                                    "/m-driver/policy/list"
                                )
                            }
                            "活动奖励"-> {
                                WebviewNavigator.openWebviewWithHalfNative(
                                    false,
                                    true,
                                    "/m-share/driver/reward-order/index"
                                )
                            }
                            "邀请赚钱" -> {
                                // The page opens in queryCheckTypeSuccess once the activity is open.
                                mPresenter.queryCheckType(2, DriverPrefs.getDriverInfo().leaseNo, DriverPrefs.getDriverInfo().cityCode)
                            }
                            "运营政策" -> {
                                WebviewNavigator.openWebviewWithHalfNative(
                                    false,
                                    true,
                                    "/m-driver/policy/list"
                                )
                            }
                            "客服中心" -> {
                                DialogUtils.showSettingsRedirectDialog(requireActivity())
                            }
                            "热力图"-> {
                                // This entry navigates through RouteNavigator by path instead of
                                // opening a web page.
                                RouteNavigator.navigate("/home/heat_map")
                            }
                        }
                    }, R.id.item_more_item)
                    // The adapter is stored only after its listener is attached, so a cached
                    // adapter is always ready to handle taps.
                    mSparseArray.put(position, subAdapter)
                }
                subAdapter.setDatas(o.itemList)
                // Reassigned on every bind, since the row view may have shown another position's
                // adapter before.
                item_recyclerView!!.adapter = subAdapter
            }
        }
        // The outer list is vertical, with one row per category, separated by
        // ColorDividerDecoration in the divider color.
        binding.rlCenter.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false)
        binding.rlCenter.adapter = mCenterAdapter
        binding.rlCenter.addItemDecoration(
            ColorDividerDecoration(
                _mActivity,
                ContextCompat.getColor(_mActivity, ColorRes.divider),
                AppUtils.dpToPx(_mActivity, 10f),
                AppUtils.dpToPx(_mActivity, 12f),
                AppUtils.dpToPx(_mActivity, 12f)
            )
        )
        // Refreshes the outer list after the adapter is attached, so rows are bound from the list
        // built above.
        mCenterAdapter?.notifyDataSetChanged()
    }

    override fun registerListener() {
    }



    override fun queryCheckTypeSuccess(checkType: Int) {
        // Only checkType 2 opens the invite page; any other value does nothing here.
        if (checkType == 2) {
            val mSimpleDriver: DriverInfoBean = DriverPrefs.getDriverInfo()
            // The query string is built from the stored driver info; leaseNo A1 and subLeaseNo B2
            // give companyId=A1&secondCompanyId=B2.
            WebviewNavigator.openWebviewWithHalfNative(
                false,
                true,
                "/m-share/driver/driver-invite/index?companyId=" + mSimpleDriver.leaseNo + "&secondCompanyId=" + mSimpleDriver.subLeaseNo
            )
        }
    }

    override fun queryEpidemicAuditDetailSuccess(configType: Int) {
        // The returned configType becomes the config_type query value, so 3 gives config_type=3.
        WebviewNavigator.openWebviewWithHalfNative(false,true, "/m-driver/epidemic-detail?config_type=$configType")
    }
}

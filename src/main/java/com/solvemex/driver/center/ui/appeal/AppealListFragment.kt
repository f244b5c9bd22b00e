/*
 * Shows the driver's appeals as a paged, pull-to-refresh list and opens an appeal's details screen
 * on tap. initViewData sets up the list and makes the first request. requestData asks the
 * presenter for page pageNum, and the presenter replies through queryDriverRadarListSuccess or
 * queryDriverRadarListFail on this fragment. pageNum is the only paging state: refresh and the
 * appeal-submitted event set it to 1, load-more raises it, and a failed later page lowers it
 * again.
 */
package com.solvemex.driver.center.ui.appeal

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvemex.driver.application.center.databinding.MoreFragmentAppealListBinding
import com.solvemex.driver.center.adapter.AppealAdapter
import com.solvemex.driver.center.dto.AppealListBean
import com.solvemex.driver.center.ui.appeal.appeal_edit.AppealDetailsFragment
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.AppUtils
import com.solvemex.driver_common.utils.CollectionUtils
import com.solvemex.driver_common.utils.SpacingItemDecoration
import com.solvemex.driver_common.utils.ToastUtil
import com.bririvik.app.lib.refreshlayout.MaterialRefreshListener
import com.jeremyliao.liveeventbus.LiveEventBus

class AppealListFragment :
    BaseBindingFragment<MoreFragmentAppealListBinding, AppealContract.Presenter>(),
    AppealContract.AppealView {

    /**
     * The adapter is given this list. Page 1 results replace it and later pages append to it.
     */
    private val mDatas = ArrayList<AppealListBean.ListDTO>()
    private var mAdapter: AppealAdapter? = null
    private var pageNum = 1


    override val activity: Activity
        get() = requireActivity()

    private fun initRecyclerView() {
        binding.emptylayout.listView.layoutManager = LinearLayoutManager(binding.emptylayout.context)
        mAdapter = AppealAdapter(mDatas)
        // The details screen gets the tapped row's order number under "key" and its response id
        // under "id". Both are read with !!, so every row must carry them.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            CommonActivityLauncher.startWithBundle(
                binding.emptylayout.context,
                AppealDetailsFragment::class.java,
                Bundle().apply {
                    putLong("key", mDatas[position].orderInfoAndFeeDTO?.orderNo!!)
                    putLong("id", mDatas[position].response?.id!!)
                }
            )
        }
        binding.emptylayout.adapter = mAdapter

        binding.emptylayout.listView.addItemDecoration(
            SpacingItemDecoration(
                0,
                AppUtils.dpToPxTyped(binding.emptylayout.context, 4f),
                AppUtils.dpToPxTyped(binding.emptylayout.context, 16f),
                AppUtils.dpToPxTyped(binding.emptylayout.context, 16f),
                AppUtils.dpToPxTyped(binding.emptylayout.context, 16f),
                0,
                0
            )
        )

        // Refresh starts again at page 1, so a successful result clears the list. Load-more asks
        // for the next page, and a successful result is appended.
        binding.emptylayout.setOnRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh() {
                pageNum = 1
                requestData()
            }

            override fun onRefreshLoadMore() {
                pageNum++
                requestData()
            }
        })
        // Retry reuses the current pageNum, which a failed load-more has already lowered.
        binding.emptylayout.setErrorClickListener {
            requestData()
        }
    }

    override fun initPresenter(): AppealContract.Presenter {
        return AppealPresenter(this)
    }

    override fun initViewData() {
        initRecyclerView()
        requestData()
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun queryDriverRadarListFail(message: String) {
        binding.emptylayout.onRefreshComplete()
        // This undoes a failed load-more so that the next attempt asks for the same page. After
        // page 3 fails, pageNum goes back to 2 and the next load-more requests 3 again. Page 1 is
        // never lowered.
        if (pageNum > 1) {
            pageNum--
        }
        // If no rows are shown yet, the whole area becomes the error view. Otherwise the rows stay
        // and the message is only shown as a toast.
        if (mAdapter?.data?.size == 0) {
            binding.emptylayout.showError(message)
        } else {
            ToastUtil.showMessage(message)
        }
    }

    override fun queryDriverRadarListSuccess(appealListBean: AppealListBean) {
        binding.emptylayout.onRefreshComplete()
        // Page 1 means a first load or a refresh, so the old rows are dropped from both the list
        // and the adapter before new ones are added.
        if (pageNum == 1) {
            mDatas.clear()
            mAdapter?.data?.clear()
        }
        appealListBean?.list?.let {
            mAdapter?.addData(it)
        }
        // The empty view appears only when no rows are held after this page, for example when page
        // 1 returns an empty list.
        if (CollectionUtils.isEmpty(mDatas)) {
            binding.emptylayout.showEmpty()
        } else {
            mAdapter?.adaperNotifyDataSetChanged()
            binding.emptylayout.showView()
        }
    }

    override fun registerListener() {
        // Posted on the "SUB_APPEAL_APPLY" key; any value triggers a reload from the first
        // page.
        LiveEventBus.get("SUB_APPEAL_APPLY", Boolean::class.java)
            .observe(this) {
                pageNum = 1
                requestData()
            }
    }

    fun requestData() {
        // The loading state is shown only when the list has no rows, so a refresh or load-more
        // keeps existing rows visible.
        if (mAdapter?.data?.size == 0) {
            binding.emptylayout.showLoading()
        }
        mPresenter.queryDriverRemoteList(pageNum)
    }

}

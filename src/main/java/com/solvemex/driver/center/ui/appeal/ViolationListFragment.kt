/*
 * Shows a paged, pull-to-refresh list of violations and opens a details screen when a row is
 * tapped. The fragment asks its presenter for the page in pageNum, and the presenter answers
 * through the success or failure callback. A successful first page replaces the rows and later
 * pages append, after which the layout switches between content and empty states. Refresh and the
 * appeal-submitted event reset pageNum to 1, load-more increments it, and a failed load-more rolls
 * it back; initViewData builds the list before the first request.
 */
package com.solvemex.driver.center.ui.appeal

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.solvemex.driver.application.center.databinding.MoreFragmentAppealListBinding
import com.solvemex.driver.center.adapter.ViolationAdapter
import com.solvemex.driver.center.dto.ViolationListBean
import com.solvemex.driver.center.ui.appeal.violation.ViolationDetailsFragment
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.AppUtils
import com.solvemex.driver_common.utils.CollectionUtils
import com.solvemex.driver_common.utils.SpacingItemDecoration
import com.solvemex.driver_common.utils.ToastUtil
import com.bririvik.app.lib.refreshlayout.MaterialRefreshListener
import com.jeremyliao.liveeventbus.LiveEventBus

class ViolationListFragment : BaseBindingFragment<MoreFragmentAppealListBinding, AppealContract.Presenter>(),
    AppealContract.ViolationListView {
    private var mAdapter: ViolationAdapter? = null
    private var pageNum = 1
    private val mDatas = arrayListOf<ViolationListBean.ListDTO>()
    private fun initRecyclerView() {
        val emptyLayout = binding.emptylayout
        emptyLayout.listView.layoutManager = LinearLayoutManager(emptyLayout.context)
        mAdapter = ViolationAdapter(mDatas)
        mAdapter?.apply {
            setOnItemClickListener { _, _, position ->
                val s = mDatas.get(position)
                val context = emptyLayout.context
                val bundle = Bundle()
                val orderNo = mDatas.get(position).orderNo
                // The tapped row's orderNo goes to the details screen under "key"; the !! throws
                // if that row has no order number.
                bundle.putLong("key", orderNo!!)
                CommonActivityLauncher.startWithBundle(
                    context,
                    ViolationDetailsFragment::class.java,
                    bundle
                )
            }
        }
        emptyLayout.setAdapter(mAdapter)
        // The spacing values are given in dp and converted to pixels for the current screen
        // density.
        emptyLayout.listView.addItemDecoration(
            SpacingItemDecoration(
                0,
                AppUtils.dpToPxTyped(emptyLayout.context, 4f),
                AppUtils.dpToPxTyped(emptyLayout.context, 16f),
                AppUtils.dpToPxTyped(emptyLayout.context, 16f),
                AppUtils.dpToPxTyped(emptyLayout.context, 16f),
                0,
                0
            )
        )
        emptyLayout.setOnRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh() {
                // Restarting at page 1 makes the success callback clear the old rows before adding
                // the new ones.
                pageNum = 1
                requestData()
            }

            override fun onRefreshLoadMore() {
                // If this page fails, the failure callback decrements it again, so the next
                // load-more retries the same page.
                pageNum++
                requestData()
            }
        })
        // The retry reuses the current pageNum rather than resetting it.
        emptyLayout.setErrorClickListener { requestData() }
    }

    override val activity: Activity
        get() = requireActivity()


    override fun initPresenter(): AppealContract.Presenter {
        return AppealPresenter(this)
    }

    override fun initViewData() {
        initRecyclerView()
        requestData()
    }

    override fun registerListener() {
        // After an appeal is submitted elsewhere, the list reloads from page 1; observing with
        // this fragment as owner ties the subscription to its lifecycle.
        LiveEventBus.get("SUB_APPEAL_APPLY", Boolean::class.java)
            .observe(this) {
                //提交申诉
                pageNum = 1
                requestData()
            }
    }

    override fun queryDriverRadarListSuccess(violationListBean: ViolationListBean) {
        // The refresh or load-more indicator is stopped first, whatever the page contains.
        binding.emptylayout.onRefreshComplete()
        if (pageNum == 1) {
            mDatas.clear()
            mAdapter?.data?.clear()
        }

        // A null list adds nothing, so a null first page ends in the empty state.
        violationListBean.list?.let {
            mAdapter?.addData(it)
        }

        if (CollectionUtils.isEmpty(mDatas)) {
            binding.emptylayout.showEmpty()
        } else {
            mAdapter?.adaperNotifyDataSetChanged()
            binding.emptylayout.showView()
        }

    }

    fun requestData() {
        // The full-screen loading state appears only when the adapter holds no rows; otherwise the
        // existing rows stay visible during the request.
        if (mAdapter?.data != null && mAdapter?.data?.size == 0) {
            binding.emptylayout.showLoading()
        }
        mPresenter.queryDriverRadarList(pageNum)
    }


    override fun queryDriverRadarListFail(message: String) {
        binding.emptylayout.onRefreshComplete()
        // For example, a failed request for page 3 sets pageNum back to 2, while page 1 is never
        // decremented.
        if (pageNum > 1) {
            pageNum--
        }
        var listIfEmpty = false;
        if (mAdapter?.data != null) {
            listIfEmpty = mAdapter?.data?.size == 0
        }
        // With no rows, the error layout is shown and its click retries the request; with rows, a
        // toast keeps the list visible.
        if (listIfEmpty) {
            binding.emptylayout.showError(message)
        } else {
            ToastUtil.showMessage(message)
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }


}

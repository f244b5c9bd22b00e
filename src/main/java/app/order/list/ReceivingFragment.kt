/*
 * Shows a paged list of company orders that the driver can accept. The presenter loads them 20 at
 * a time and reports back through onOrdersLoaded, onLoadError and onReceiveError. These callbacks
 * share the page counter and the orders list held by the adapter. The list restarts from page one
 * on resume, pull-to-refresh, a confirmed reject dialog or a receive error. Accepting an order
 * shows a loading dialog guarded by a countdown before the presenter confirms it. Bus events for
 * success or failure close that dialog, and a failure also shows the reject reason.
 */
package app.order.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solvemex.driver_common.DTO.Order
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.eventbusDTO.EventBusOrder
import com.solvemex.driver_common.utils.AppUtils
import com.solvemex.driver_common.utils.RxTimer
import com.solvemex.driver_common.utils.SpacingItemDecoration
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.dialog.popup.CenterSingleButtonPopup
import com.solvemex.rxretrofit.util.ClientSettings
import com.bririvik.app.lib.refreshlayout.MaterialRefreshListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quaroren.broker.app.widget.widget.refresh.RefreshFooter
import app.base.lifecycle.TaggedView
import app.ui.binding2.EmptyTopBarBinding

@Route(path = "/order_center/receiving")
class ReceivingFragment :
    BaseBindingFragment<EmptyTopBarBinding, OrderPresenter>(),
    TaggedView<OrderPresenter> {

    /**
     * Shared with the adapter and changed in place: a first-page load clears it and later pages
     * are appended. Replacing it with a new list would disconnect the adapter.
     */
    private val orders: ArrayList<Order> = ArrayList()
    private var adapter: OrderListAdapter? = null
    /**
     * Created on the first accept and reused afterwards; a running countdown is cancelled before a
     * new one starts.
     */
    private var countdownTimer: RxTimer? = null
    /**
     * Page number starting at 1 that is sent to the presenter. Load-more increments it, and it is
     * rolled back when that page comes back empty.
     */
    private var page = 1

    override fun initPresenter(): OrderPresenter? {
        return OrderPresenterImpl(this)
    }

    override fun initViewData() {
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen reloads the list from the first page.
        resetAndRequest()
    }

    override fun registerListener() {
        LiveEventBus.get("CMD_RECEIVING_ORDER_FAIL", EventBusOrder::class.java)
            .observe(this) { this.onOrderFailEvent(it) }
        LiveEventBus.get("CMD_RECEIVING_ORDER_SUCCESS", String::class.java)
            .observe(this) { this.onOrderSuccessEvent(it) }
    }

    private fun onOrderFailEvent(s: EventBusOrder) {
        // The message content is parsed as a JSON object, and its rejectReason field becomes the
        // dialog text.
        val jo: JSONObject = JSON.parse(s.msg.content) as JSONObject
        val rejectReason = jo.getString("rejectReason")
        showRejectDialog(rejectReason)
    }

    private fun onOrderSuccessEvent(it: String) {
        ClientSettings.dismissLoading()
    }

    /**
     * Closes any loading dialog before showing the single-button popup; confirming the popup
     * reloads from the first page.
     */
    private fun showRejectDialog(errMsg: String?) {
        ClientSettings.dismissLoading()
        val popup = CenterSingleButtonPopup(requireContext())
        popup.setTitleText("接单失败")
        popup.setDetailText(errMsg)
        popup.setButtonText("知道了")
        popup.setConfirmListener { resetAndRequest() }
        popup.showP()
    }

    private fun resetAndRequest() {
        page = 1
        requestData()
    }

    private fun initRecyclerView() {
        val recyclerView = binding.emptyLayout
        recyclerView.initPullToRefresh()
        recyclerView.setMode(1)
        recyclerView.getPullToRefreshView().setLoadMore(true)
        recyclerView.listView.setLayoutManager(LinearLayoutManager(recyclerView.context))
        adapter = OrderListAdapter(this.activity, orders)
        adapter?.setActionListener(object : OrderListAdapter.OrderActionListener {
            // Clicking an order does nothing; only acceptance sends a request.
            override fun onOrderClicked(orderId: Long) {
            }

            // Loading starts before the confirm call so that the dialog covers the request. The
            // driver number and name come from stored driver info.
            override fun onOrderAccepted(orderId: Long) {
                startReceiving()
                val driverInfo = DriverPrefs.getDriverInfo()
                mPresenter.confirmCompanyOrder(
                    orderId,
                    driverInfo.driverNo,
                    driverInfo.driverName
                )
            }
        })
        recyclerView.setAdapter(adapter)
        // Spacing is given in dp and converted to pixels for the current screen density.
        val mSpacingItemDecoration = SpacingItemDecoration(
            0,
            AppUtils.dpToPxTyped(recyclerView.context, 4.0f),
            AppUtils.dpToPxTyped(recyclerView.context, 16.0f),
            AppUtils.dpToPxTyped(recyclerView.context, 16.0f),
            AppUtils.dpToPxTyped(recyclerView.context, 16.0f),
            0, 0
        )

        recyclerView.getListView().addItemDecoration(mSpacingItemDecoration)
        recyclerView.setOnRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh() {
                page = 1
                requestData()
            }

            // The page advances before the request; onOrdersLoaded rolls it back if that page is
            // empty.
            override fun onRefreshLoadMore() {
                page += 1
                requestData()
            }
        })
        recyclerView.setErrorClickListener(View.OnClickListener { view: View -> this.onRetryClick(view) })
    }

    /**
     * Retries the current page rather than resetting it to page 1.
     */
    private fun onRetryClick(view: View) {
        this.requestData()
    }

    fun requestData() {
        mPresenter.loadCompanyOrders(20, page)
    }

    /**
     * Shows the full error view only while nothing is loaded. Otherwise the existing list stays
     * visible and a toast shows the message.
     */
    fun onLoadError(code: Int, message: String) {
        binding.emptyLayout.onRefreshComplete()
        if (orders.size == 0) {
            binding.emptyLayout.showError(message)
        } else {
            ToastUtil.showMessage(message)
        }
    }

    /**
     * A non-empty page 1 replaces the list, and later pages are appended. Example: if page 3
     * returns no rows, page drops back to 2, so the next load-more asks for page 3 again, and the
     * footer says there is no more content. An empty first page clears the list and shows the
     * empty view.
     */
    fun onOrdersLoaded(orders: List<Order>) {
        if (orders.isNotEmpty()) {
            if (page == 1) {
                this.orders.clear()
            }
            this.orders.addAll(orders)
            binding.emptyLayout.notifyDataSetChanged()
        } else {
            if (page <= 1) {
                this.orders.clear()
                binding.emptyLayout.notifyDataSetChanged()
                binding.emptyLayout.showEmpty()
            }else {
                page--
                // the refresh footer is the third child of the pull-to-refresh view
                val foot = binding.emptyLayout.pullToRefreshView.getChildAt(2)
                (foot as RefreshFooter).setText("暂无更多内容")
                binding.emptyLayout.pullToRefreshView.finishRefreshing()
            }
        }
    }

    /**
     * The list reloads from page one immediately, and again when the reject dialog is confirmed.
     */
    fun onReceiveError(code: Int, message: String?) {
        showRejectDialog(message)
        page = 1
        requestData()
    }

    fun onToggleResult(result: Boolean?) {

    }

    // Closes the loading dialog once the countdown reaches zero
    private class CountdownCallback : RxTimer.TickListener {
        /**
         * Ignores every tick except the one reporting 0.
         */
        override fun action(time: Long) {
            if (time == 0L) {
                ClientSettings.dismissLoading()
            }
        }


    }

    /**
     * Safe to call again while a countdown runs: the earlier countdown is cancelled, so only the
     * newest one closes the loading dialog.
     */
    fun startReceiving() {
        ClientSettings.showLoading(this.activity, "接单中...")
        if (countdownTimer == null) {
            countdownTimer = RxTimer()
        } else {
            countdownTimer?.cancelAll()
        }
        countdownTimer?.countDown(5, CountdownCallback())
    }
}

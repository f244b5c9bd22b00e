/*
 * Runs the driver's work home screen: the online/offline button, a profile-status card, KPI
 * figures, a list of the current order plus queued ones, fatigue-rest notices, and a floating
 * window while the app is in the background. The fragment sends its requests through a
 * HomePresenter, and the results come back through the HomeView overrides. Those overrides update
 * the views and the process-wide OrderState. refreshWorkData is the shared refresh path, run on
 * resume, swipe, timer tick and new-order events. Going online runs checkDriverCertification, then
 * the location permission request, then uploadLocation. Socket orders arrive as EventBus events
 * and edit OrderState.orderList and its counter.
 */
package com.solvemex.driver_home.module.home.presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.permission.lib.aspect.annotation.NeedPermission as Permission
import app.aop.lib.core.annotation.SingleClick
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMResponse
import com.solvemex.driver_common.ActivityStack
import com.solvemex.driver_common.DTO.DriverInfoBean
import com.solvemex.driver_common.DTO.DriverRestBean
import com.solvemex.driver_common.DTO.FeeDetail
import com.solvemex.driver_common.DTO.KpiDTO
import com.solvemex.driver_common.DTO.LocationInfo
import com.solvemex.driver_common.DTO.NextOrderInfo
import com.solvemex.driver_common.DTO.Order
import com.solvemex.driver_common.DTO.RrceivingListBean
import com.solvemex.driver_common.DTO.WorkOrderListBean
import com.solvemex.driver_common.adapter.CommonAdapter
import com.solvemex.driver_common.adapter.ItemDelegateAdapter
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.base.DriverPrefs
import com.solvemex.driver_common.base.DriverSharedPrefs
import com.solvemex.driver_common.eventbusDTO.EventBusFrontBackSwitch
import com.solvemex.driver_common.eventbusDTO.EventBusOrder
import com.solvemex.driver_common.eventbusDTO.EventBusOrderStatusChangeBean
import com.solvemex.driver_common.h5.WebviewNavigator
import app.module.callback.ModuleFlags
import app.order.OrderState
import app.route.RouteNavigator
import com.solvemex.driver_common.service.FloatWindowService
import app.socket.message.Message2 as SocketMessage
import com.solvemex.driver_common.utils.AppPrefs
import com.solvemex.driver_common.utils.AppUtils
import com.solvemex.driver_common.utils.TimeUtils as DateUtils
import com.solvemex.driver_common.utils.DialogUtils
import com.solvemex.driver_common.utils.RouteNavigator as OrderNavigator
import com.solvemex.driver_common.utils.RxTimer
import com.solvemex.driver_common.utils.TextSpanUtils
import com.solvemex.driver_common.views.ClickBinder
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.dialog.TitleAndIconDialog
import com.solvemex.driver_common.views.dialog.popup.CenterButtonShowDialog
import com.solvemex.driver_common.views.dialog.popup.CenterFatiguePopup
import com.solvemex.driver_common.views.dialog.popup.CenterTwoButtonPopup
import app.navi.voice.NaviVoice
import com.solvemex.driver_home.R
import com.solvemex.driver_home.databinding.FragmentWorkPageNewBinding
import com.solvemex.driver_home.module.heatmap.HeatmapActivity
import com.solvemex.driver_home.module.home.HomeWebFragment
import com.solvemex.driver_home.module.myorder.OrderStatusUtils
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.quaroren.broker.app.widget.utils.AnimatorHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view, the click target for the bound views and the listener for order
 * rows; initViewData builds orderAdapter and binds the clicks that the later callbacks rely on.
 */
class WorkPageNewFragment : BaseBindingFragment<FragmentWorkPageNewBinding, DriverHomeService>(), HomeView,
    ItemDelegateAdapter.OnItemClickListener {
    /**
     * Main-thread handler used only for the debounced runnable from onWorkListChange; onDestroy
     * removes that runnable from it.
     */
    private val mHandler: Handler = Handler()

    // 是否绑定
    private var isServiceBind = false

    // 定义一个变量来保存绑定接口的实现
    private var floatWindowService: FloatWindowService? = null

    /**
     * isServiceBind above is set from bindService's result in startFloatWindow and cleared on
     * unbind. This connection stores the service from the local binder, and until it arrives
     * floatWindowService stays null and updateFloatWindow skips its update.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // 获取绑定接口的实例
            val localBinder = service as FloatWindowService.LocalBinder
            floatWindowService = localBinder.getService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * Handed to WorkOrderAdapter by reference, so showWorkOrders clears and refills it in place
     * and then calls notifyDataSetChanged. Row 0 is the current order when there is one, followed
     * by the queued orders.
     */
    private var orderList = ArrayList<WorkOrderListBean.OrderInfoDTOBean>()

    private var orderAdapter: CommonAdapter<WorkOrderListBean.OrderInfoDTOBean>? = null

    /**
     * Repeating timer started in registerListener, with tickInterval passed as both range
     * arguments; each tick runs onRestTimeout, and onDestroy cancels it.
     */
    private var tickerTimer = RxTimer()
    private var tickInterval = 300
    /**
     * Drives the forced-rest countdown text in showDriverRest; it is cancelled before each
     * restart, when the rest ends, and in onDestroy.
     */
    private var fatigueCountdown = RxTimer()

    /**
     * The presenter is bound to this view, and its results come back through the HomeView
     * overrides below.
     */
    override fun initPresenter(): DriverHomeService {
        return HomePresenter(this)
    }

    /**
     * Set by showDetail from haveNewActivity; the reward entry opens its page only while this is
     * true.
     */
    private var hasNewActivity = false

    /**
     * Fills the profile card for stepStatus 1 to 4, then decides whether to query work status. Any
     * other stepStatus leaves the card as it was, and a null driverInfo changes nothing.
     */
    override fun queryDriverInfoSuccess(driverInfo: DriverInfoBean?) {
        if (driverInfo != null) {
            // The click lambdas below capture this cached driverNo and joinType as read now, not
            // the response's values.
            val driverInfoSp = DriverPrefs.getDriverInfo()
            when (driverInfo.stepStatus) {
                1 -> {
                    binding.infoCardLayout.setVisibility(View.VISIBLE)
                    binding.infoTitleText.setText("请尽快完善司机信息")
                    binding.infoActionText.setText("去完善")
                    binding.infoContentText.setText("为了避免影响出车接单，请尽快完善您的资料信息")
                    binding.fillProgress.setVisibility(View.VISIBLE)
                    binding.auditIcon.setVisibility(View.GONE)
                    // fillRate is a fraction, and multiplying by 100 and truncating gives the
                    // percent, so 0.456 shows 45.
                    binding.fillProgress.setProgress((driverInfo.fillRate * 100).toInt())
                    binding.signTipLayout.setVisibility(View.GONE)
                    binding.infoActionText.setVisibility(View.VISIBLE)
                    // A fillRate of exactly 0.0 opens the statement-info path, and any other rate
                    // opens the success path; both carry the cached driverNo and joinType as query
                    // parameters.
                    binding.infoActionText.setOnClickListener { v ->
                        val path: String =
                            (if (driverInfo.fillRate == 0.0) "/m-driver/register/statement-info" else "/m-driver/register/success") +
                                    "?driverNo=" + driverInfoSp.driverNo + "&joinType=" + driverInfoSp.joinType
                        WebviewNavigator.openWebviewWithHalfNative(false, true, path)
                    }
                }

                2 -> {
                    binding.infoCardLayout.setVisibility(View.VISIBLE)
                    binding.infoTitleText.setText("资料审核中")
                    binding.infoContentText.setText("资料预计2个工作日内完成审核，请耐心等待")
                    binding.fillProgress.setVisibility(View.GONE)
                    binding.auditIcon.setVisibility(View.VISIBLE)
                    binding.signTipLayout.setVisibility(View.GONE)
                    binding.infoActionText.setVisibility(View.GONE)
                }

                3 -> {
                    binding.infoCardLayout.setVisibility(View.VISIBLE)
                    binding.infoTitleText.setText("审核驳回")
                    binding.infoActionText.setText("去修改")
                    binding.fillProgress.setVisibility(View.GONE)
                    binding.auditIcon.setVisibility(View.VISIBLE)
                    binding.signTipLayout.setVisibility(View.GONE)
                    binding.infoActionText.setVisibility(View.VISIBLE)
                    val auditRejectReason = driverInfo.auditRejectReason
                    // Every text of every reason is joined with a full-width comma, and the last
                    // separator is dropped, so reasons [a] and [b, c] give a，b，c. With no texts at
                    // all, the content line keeps its earlier text.
                    if (auditRejectReason != null) {
                        val resultStr = StringBuilder()
                        for (reason in auditRejectReason) {
                            for (text in reason.reason) {
                                resultStr.append(text).append("，")
                            }
                        }
                        if (resultStr.length > 0) {
                            binding.infoContentText.setText(resultStr.substring(0, resultStr.length - 1))
                        }
                    }
                    binding.infoActionText.setOnClickListener { v ->
                        val path: String =
                            "/m-driver/register/success" + "?driverNo=" + driverInfoSp.driverNo + "&joinType=" + driverInfoSp.joinType
                        WebviewNavigator.openWebviewWithHalfNative(false, true, path)
                    }
                }

                // A completed profile hides the card; the sign tip shows for any signStatus other
                // than 1.
                4 -> {
                    binding.infoCardLayout.setVisibility(View.GONE)
                    if (driverInfo.signStatus == 1) {
                        binding.signTipLayout.setVisibility(View.GONE)
                    } else {
                        binding.signTipLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
            // Work status is queried only for a driver who has finished registration (stepStatus
            // 4) and signed (signStatus 1). Any other state forces the offline look without
            // changing OrderState.isOnline.
            if (driverInfo.stepStatus == 4 && driverInfo.signStatus == 1) {
                // Uses the driverNo from DriverPrefs.getDriver(), not from the response.
                mPresenter.isDispatchable(DriverPrefs.getDriver().driverNo)
            } else {
                binding.onlineButton.setBackgroundResource(R.drawable.bg_offline_button)
                binding.onlineButton.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.offline_button_text))
                binding.onlineButton.setText("点击上线")
                binding.offlineStatusView.setVisibility(View.GONE)
                binding.onlineStatusView.setVisibility(View.GONE)
                binding.waveView.setmIsAnim(false)
                binding.emptyLayout.setVisibility(View.GONE)
                // Shrinks the button back to buttonMargin, the offline width computed in
                // initViewData.
                AnimatorHelper.animateWidth(binding.onlineButton, buttonMargin)
            }
        }
    }

    /**
     * Only reveals the hint; it is hidden again in setLoading's offline branch and in the unsigned
     * branch of queryDriverInfoSuccess.
     */
    private fun showOnlineHint() {
        val activity: Activity? = _mActivity
        if (activity != null) {
            binding.emptyLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Acts on the fine-location result requested by getLocationPermission, and this is where the
     * online button's action actually happens: going offline when online, going online otherwise.
     * It holds the fragment so it can call the fragment's members.
     */
    class LocationPermissionCallback(private val fragment: WorkPageNewFragment) : com.hjq.permissions.OnPermissionCallback {
        override fun onGranted(granted: List<String>, all: Boolean) {
            // Nothing happens unless every requested permission was granted.
            if (!all) return
            if (OrderState.isOnline) {
                // When the same-way switch is 1, going offline needs confirmation first.
                // Confirming calls changeWorkStatus(1) through OnlineConfirmListener, and
                // cancelling has no listener.
                if (DriverSharedPrefs.getDriverSwitchConfig().getSameWaySwitch() == 1) {
                    val confirmDialog = CenterTwoButtonPopup(fragment.getHostActivity())
                    confirmDialog.setTitleContent(
                        "已设置顺路单行程，此时下线将会终止顺路单行程，且该顺路单次数不会返还。", "", ""
                    )
                    confirmDialog.setCancelText("取消")
                    confirmDialog.setConfirmText("继续下线")
                    confirmDialog.setListener(OnlineConfirmListener(fragment), null)
                    confirmDialog.showP()
                } else {
                    // Without that switch, the offline request is sent straight away.
                    fragment.changeWorkStatus(1)
                }
            } else if (!AppPrefs.getAppBoolean("sp_face_identify", false)) {
                val dialog = TitleAndIconDialog(fragment.requireActivity())
                dialog.withTitleStr(fragment.getString(R.string.face_identify_title))
                dialog.withContentStr(fragment.getString(R.string.face_identify_content))
                dialog.withConfirmStr(fragment.getString(R.string.face_identify_confirm))
                dialog.withOnConfirmListener {
                    AppPrefs.putAppBoolean("sp_face_identify", true)
                    fragment.uploadLocation()
                }
                dialog.showP()
            } else {
                fragment.uploadLocation()
            }
        }

        /**
         * never is true for a permanent refusal; then the only way forward is the system
         * permission page, opened by OpenSettingsListener, while a one-time refusal just shows a
         * toast.
         */
        override fun onDenied(denied: List<String>, never: Boolean) {
            if (never) {
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                DialogUtils.showTitledDialog(
                    fragment.requireActivity(), fragment.getString(R.string.permission_dialog_title),
                    fragment.getString(R.string.location_permission_content),
                    fragment.getString(R.string.cancel),
                    fragment.getString(R.string.go_to_setting), OpenSettingsListener(fragment)
                )
            } else {
                ToastUtil.showMessage(fragment.getString(R.string.location_permission_denied))
            }
        }

        /**
         * The right button of the denial dialog opens the app's permission settings through
         * XXPermissions.
         */
        class OpenSettingsListener(private val fragment: WorkPageNewFragment) : DialogUtils.ButtonClickListener() {
            override fun onRightClicked() {
                XXPermissions.startPermissionActivity(fragment.requireActivity())
            }
        }

        /**
         * Confirming the same-way warning sends status 1, the same call as the unconfirmed offline
         * path.
         */
        class OnlineConfirmListener(private val fragment: WorkPageNewFragment) : OnConfirmListener {
            override fun onConfirm() {
                fragment.changeWorkStatus(1)
            }
        }
    }

    /**
     * Sends a work-status action for the cached lease and city code; without a leaseNo it returns
     * and sends nothing. Callers here pass 0 at screen setup, 1 on the offline paths and 2 from
     * the rest timer.
     */
    fun changeWorkStatus(status: Int) {
        val leaseNo = DriverPrefs.getDriver().leaseNo ?: return
        mPresenter.submitOrderAction(
            status,
            leaseNo.toLong(), DriverPrefs.getDriver().cityCode
        )
    }

    /**
     * Offline width of the online button. initViewData replaces 276 with the screen width minus
     * 108 dp; for example, 1080 - 324 = 756 px when 108 dp comes to 324 px.
     */
    private var buttonMargin = 276
    /**
     * Online narrows the button to 76 dp, starts the wave and schedules the hint. Offline restores
     * buttonMargin and hides the hint. Each path speaks its own voice prompt.
     */
    override fun setLoading(online: Boolean) {
        // OrderState.isOnline is global state. Returning early on an unchanged status means a
        // repeated response does not replay the voice prompt or the width animation.
        if (online == OrderState.isOnline) return
        OrderState.isOnline = online
        binding.onlineButton.setBackgroundResource(if (online) R.drawable.bg_online_button else R.drawable.bg_offline_button)
        binding.onlineButton.setTextColor(ContextCompat.getColor(getHostActivity(), if (online) R.color.online_button_text else R.color.offline_button_text))
        if (online) {
            binding.onlineButton.setText("休息")
            binding.offlineStatusView.setVisibility(View.GONE)
            binding.onlineStatusView.setVisibility(View.VISIBLE)
            binding.waveView.setmIsAnim(true)
            AnimatorHelper.animateWidth(
                binding.onlineButton, AppUtils.dpToPx(
                    context, 76f
                )
            )
            NaviVoice.getInstance()
                .playMessage("上线成功，接单中", 6)

            // The hint is posted 500 ms later. showOnlineHint checks _mActivity because the
            // fragment may no longer be attached when the post runs.
            Handler().postDelayed({ showOnlineHint() }, 500L)
        } else {
            binding.onlineButton.setText("点击上线")
            binding.offlineStatusView.setVisibility(View.GONE)
            binding.onlineStatusView.setVisibility(View.GONE)
            binding.waveView.setmIsAnim(false)
            binding.emptyLayout.setVisibility(View.GONE)
            AnimatorHelper.animateWidth(binding.onlineButton, buttonMargin)

            NaviVoice.getInstance()
                .playMessage("下线成功，停止接单", 6)
        }
    }

    /**
     * Copies the KPI values into their text views; only the served-order count is converted from a
     * number.
     */
    override fun showKpi(kpi: KpiDTO) {
        binding.serveNumText.setText(kpi.getOrderServeNum().toString())
        binding.waterSumText.setText(kpi.getWaterSum())
        binding.orderRateText.setText(kpi.getRealOrderRate())
        binding.onlineTimeText.setText(kpi.getOnlineTime())
        binding.peakTimeText.setText(kpi.getLongTimeOfPeak())
    }

    /**
     * Opens the balance screen with whatever fee detail arrived, null included.
     */
    override fun showFeeDetail(feeDetail: FeeDetail?) {
        OrderNavigator.navigateToBalance(_mActivity, feeDetail)
    }

    override fun showReceivingList(receivingListBean: RrceivingListBean?) {
        if (receivingListBean != null) {
            binding.receivingCountText.setText(receivingListBean.getTotal().toString())
        }
    }

    /**
     * clickStatus decides the activity dot, while haveNewActivity is kept for the reward entry's
     * click check.
     */
    override fun showDetail(data: JSONObject) {
        val clickStatus: Boolean = data.getBoolean("clickStatus")
        hasNewActivity = data.getBoolean("haveNewActivity")
        binding.activityDot.setVisibility(if (clickStatus) View.VISIBLE else View.GONE)
    }

    /**
     * Any non-empty list turns the whole window grey, using a zero-saturation colour matrix on a
     * hardware-layer paint over the decor view.
     */
    override fun showFeedbackOrders(messageCardBeans: List<JSONObject>) {
        if (messageCardBeans.isNotEmpty()) {
            //灰色风格
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            paint.setColorFilter(ColorMatrixColorFilter(cm))
            requireActivity().window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    override fun showDriverInfo(result: JSONObject?) {
        // The message dot hides only when isAllRead is exactly 1; a missing value or any other
        // number shows it.
        val isAllRead = result!!.getInteger("isAllRead")
        binding.messageDot.setVisibility(if (isAllRead != null && isAllRead == 1) View.GONE else View.VISIBLE)
    }

    /**
     * Rebuilds orderList from one response: the current order first with head flag 1, then the
     * queued orders, the first of them flagged 2. For example, a current order plus three queued
     * gives four rows, with rows 0 and 1 flagged 1 and 2. The method also mirrors the current
     * order into OrderState and finally syncs the float window.
     */
    override fun showWorkOrders(data: WorkOrderListBean?) {
        // Stopping the spinner first ends it on every response, a null one included.
        binding.refreshLayout.isRefreshing = false
        if (data != null) {
            orderList.clear()
            val bean = data.orderInfoDTO
            if (bean != null) {
                bean.setShowHead(1)
                orderList.add(bean)
                // The float window and the socket handlers read these three fields; with no
                // current order they reset to false, 0 and 0.
                OrderState.isFloating = true
                OrderState.lastOrderNo = bean.orderNo
                OrderState.orderStatus = bean.orderStatus
                if (bean.soundAuth) {
                    val orderStatus = bean.orderStatus
                }
            } else {
                OrderState.isFloating = false
                OrderState.lastOrderNo = 0L
                OrderState.orderStatus = 0
            }
            val orderInfoDTOS = data.orderInfoDTOS
            if (orderInfoDTOS != null && orderInfoDTOS.size > 0) {
                val nextOrderInfo: NextOrderInfo? = OrderState.nextOrderInfo
                val counts = orderInfoDTOS.size
                if (counts > 0) {
                    var i = 0
                    while (i < counts) {
                        // The countdown to the next order is shown only for the order matching
                        // OrderState.nextOrderInfo, and only when its dispatcherStatus is not 6.
                        // Every other order gets the flag cleared, so stale flags from an earlier
                        // response do not survive.
                        if (nextOrderInfo != null && orderInfoDTOS[i].orderNo == nextOrderInfo.orderNo && nextOrderInfo.dispatcherStatus != 6) {
                            orderInfoDTOS[i].setNextTimeMin(nextOrderInfo.nextTimeMin)
                            orderInfoDTOS[i].setShowNextTime(true)
                        } else {
                            orderInfoDTOS[i].setShowNextTime(false)
                        }
                        i++
                    }
                }
                // When there is no current order, this first queued row becomes row 0 of the list.
                orderInfoDTOS[0].setShowHead(2)
                orderList.addAll(orderInfoDTOS)
            }

            // Empty here means there is neither a current order nor any queued ones.
            if (orderList.size > 0) {
                binding.emptyView.root.setVisibility(View.GONE)
                binding.loadingView.root.setVisibility(View.GONE)
                orderAdapter?.notifyDataSetChanged()
            } else {
                showEmptyOrders()
            }
        } else {
            showEmptyOrders()
        }
        // Runs on every response, null included, so a bound float window follows the new list.
        updateFloatWindow()
    }

    fun showEmptyOrders() {
        binding.loadingView.root.setVisibility(View.GONE)
        binding.emptyView.root.setVisibility(View.VISIBLE)
        binding.emptyView.emptyText.setText("暂无订单")
    }

    /**
     * Routes an order by status, in this order. Status 8 goes to mileage entry for a rent order
     * with distanceStatus 1, and otherwise fetches the detail. Working statuses open the main
     * order screen, but only while online. Status 2 opens the grab-success screen. Anything else
     * opens the finished-detail screen.
     */
    override fun showOrderStatus(data: Order, orderSort: Int) {
        if (data.orderStatus == 8) {
            if (data.isRentOrder() && data.distanceStatus == 1) {
                OrderNavigator.navigateToAddMileage(
                    _mActivity, 3, data.orderNo
                    , data.bizType, 0L
                )
            } else {
                mPresenter.getOrderDetail(data.orderNo, data.bizType)
            }
            return
        }
        if (OrderStatusUtils.isWorkingStatus(data.orderStatus)) {
            if (!OrderState.isOnline) {
                ToastUtil.showMessage("休息中无法接单")
                return
            }
            OrderNavigator.navigateToMain(_mActivity, data, orderSort)
            return
        }
        if (data.orderStatus == 2) {
            OrderNavigator.navigateToRobSuccess(_mActivity, data, orderSort)
            return
        }
        OrderNavigator.navigateToOrderDetailDone(_mActivity, data)
    }

    /**
     * Row-click path: status 8 is handled as in showOrderStatus, and every other status asks for
     * fee detail with the given sort and a message confirm id of 0.
     */
    private fun onOrderClicked(data: WorkOrderListBean.OrderInfoDTOBean, sort: Int) {
        val bizType = data.bizType
        val orderNo = data.orderNo
        if (data.orderStatus == 8) {
            if (data.isRentOrder() && data.distanceStatus == 1) {
                OrderNavigator.navigateToAddMileage(
                    _mActivity, 3, orderNo,
                    bizType, 0L
                )
            } else {
                mPresenter.getOrderDetail(orderNo, bizType)
            }
        } else {
            mPresenter.getFeeDetail(orderNo, bizType, 0L, sort)
        }
    }

    /**
     * Builds one of three dialogs by type, and every built dialog gets a 4000 ms button timer
     * before it shows. An unknown type throws IllegalStateException. A null content returns before
     * any dialog is built for types 0 and 2.
     */
    override fun showError(type: Int, content: String?) {
        val dialog: CenterButtonShowDialog
        when (type) {
            0 -> {
                if (content == null) return
                val view = CenterButtonShowDialog(requireContext())
                view.setTitleContent(content, " ", "")
                view.setCancelText("知道了")
                view.setConfirmText("前往查看")
                view.setListener(OnConfirmListener {
                    WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-share/driver/reward-order/index")
                }, null)
                dialog = view
            }

            1 -> {
                // For type 1, a null content goes straight to the order-status request with 1. The
                // dialog makes that same request on cancel and when the countdown finishes; its
                // confirm side has no listener.
                if (content == null) {
                    mPresenter.getOrderStatus(DriverPrefs.getDriver().driverNo, 1)
                    return
                }
                val view = CenterButtonShowDialog(requireContext())
                view.setTitleContent(content, " ", "")
                view.setCancelText("立即下线")
                view.setConfirmText("继续接单")
                view.setListener(null, OnCancelListener {
                    mPresenter.getOrderStatus(DriverPrefs.getDriver().driverNo, 1)
                })
                dialog = view
                // 倒计时结束后同样下线
                dialog.finishListener = (object : CenterButtonShowDialog.OnFinishListener {
                    override fun onFinish() {
                        mPresenter.getOrderStatus(DriverPrefs.getDriver().driverNo, 1)
                    }
                })
            }

            2 -> {
                if (content == null) return
                val view = CenterButtonShowDialog(requireContext())
                view.setTitleContent(content, " ", "")
                view.setCancelText("知道了")
                dialog = view
                dialog.hideConfirmButton()
            }

            else -> throw IllegalStateException("Unexpected value: $type")
        }
        dialog.setButtonTimer(4000L)
        dialog.showP()
    }

    /**
     * Opens HomeWebFragment with the given url under the key url; a null url goes into the bundle
     * as is.
     */
    override fun showToast(url: String?) {
        val bundle = Bundle()
        bundle.putString("url", url)
        CommonActivityLauncher.startWithBundle(context, HomeWebFragment::class.java, bundle)
    }

    /**
     * A face token from the presenter starts face verification.
     */
    override fun showMessage(faceToken: String) {
        startFaceVerify(faceToken)
    }

    /**
     * Code 62003 installs ZIMFacade and sends its meta info with the driverNo through
     * submitFeedback. Code 62004 shows an upload prompt whose right button opens the epidemic
     * page. Any other code shows msg as a toast.
     */
    override fun showServerError(code: Int, msg: String?) {
        when (code) {
            62003 -> {
                ZIMFacade.install(requireActivity())
                val metaInfos: String = ZIMFacade.getMetaInfos(requireActivity())
                mPresenter.submitFeedback(DriverPrefs.getDriver().driverNo, metaInfos)
            }

            62004 -> {
                DialogUtils.showConfirmDialog(
                    requireActivity(), "配合疫情防控，请您出车前上传相关图片资料", "暂不上线", "去上传",
                    EpidemicUploadListener()
                )
            }

            else -> {
                ToastUtil.showMessage(msg)
            }
        }
    }

    class EpidemicUploadListener : DialogUtils.ButtonClickListener() {
        override fun onRightClicked() {
            WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/prevent-epidemic")
        }
    }

    /**
     * Handles a rest notice. Type 0 is voice only. Otherwise, needRest shows the bottom bar,
     * restarts the countdown when an end time exists, speaks the text and, for type 1 or 2, shows
     * the fatigue popup. When needRest is false, the countdown is cancelled and the bar hidden.
     */
    override fun showDriverRest(bean: DriverRestBean?) {
        if (bean == null) return

        if (bean.type == 0) {
            NaviVoice.getInstance().playMessage(bean.text, 4)
            return
        }

        if (bean.needRest) {
            binding.bottomContainer.setVisibility(View.VISIBLE)
            if (bean.times != null && bean.times != 0L) {
                // The division by 1000 treats the remainder as milliseconds, so 90,500 ms left
                // counts down from 90 seconds. A zero or negative remainder starts no countdown,
                // but the voice and popup below still follow.
                val surplusTime = bean.times!! - DateUtils.now()
                // Cancelling first stops two countdowns from writing the same text when notices
                // repeat.
                fatigueCountdown.cancelAll()
                if (surplusTime > 0) {
                    fatigueCountdown.countDown(
                        (surplusTime / 1000).toInt()
                    ) { l: Long ->
                        Log.i("WorkPageNew", l.toString() + "秒")
                        // At 0 the bar hides and the timer is cancelled, but the text below is
                        // still set for that last tick.
                        if (l == 0L) {
                            binding.bottomContainer.setVisibility(View.GONE)
                            fatigueCountdown.cancelAll()
                            Log.i("WorkPageNew", "取消")
                        }
                        val restTimeText: String = DateUtils.formatClock(l.toInt())
                        val text: Spanned = TextSpanUtils.fromHtml(
                            "防疲劳驾驶强制休息中，系统将不会为您派单，剩余强制休息时长：" +
                                    TextSpanUtils.wrapWithColor(restTimeText, "#171717")
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.destinationText.setText(text)
                        } else {
                            binding.destinationText.setText(text)
                        }
                    }
                }
                NaviVoice.getInstance().playMessage(bean.text, 4)

                // Type 1 gives both the service limit and the rest time in hours and uses the
                // health 6 icon. Type 2 gives the limit in hours and the rest in minutes, with the
                // health 5 icon. Other types show no popup.
                when (bean.type) {
                    1 -> {
                        // wrapWithOrangeFont adds markup, so the message is parsed as HTML into a
                        // Spanned, in compact mode on API 24 and later.
                        val hints = "您已连续计费服务" + TextSpanUtils.wrapWithOrangeFont("超过" + bean.ruleTimes + "个小时") + "，请休息一会儿，休息期间系统将不会为您派单。"
                        var restTime = "强制休息时间:"
                        restTime += "${bean.ruleRestTimes}小时"
                        var spanned: Spanned? = null
                        if (!TextUtils.isEmpty(hints)) {
                            spanned =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                    hints,
                                    Html.FROM_HTML_MODE_COMPACT
                                ) else Html.fromHtml(
                                    hints
                                )
                        }
                        val popup = CenterFatiguePopup(requireActivity())
                        popup.setIconResId(R.drawable.tip_img_health6)
                        popup.setTitleText("防疲劳驾驶提醒")
                        popup.setMessageText(spanned)
                        popup.setSubMessageText(restTime)
                        popup.showP()
                    }

                    2 -> {
                        val mildServiceHints: String =
                            "您已连续服务" + TextSpanUtils.wrapWithOrangeFont("超过" + bean.ruleTimes + "个小时") + "，请休息一会儿，休息期间系统将不会为您派单。"
                        var mildRestTime = "强制休息时间:"
                        mildRestTime += "${bean.ruleRestTimes}分钟"
                        var spanned: Spanned? = null
                        if (!TextUtils.isEmpty(mildServiceHints)) {
                            spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                                mildServiceHints,
                                Html.FROM_HTML_MODE_COMPACT
                            ) else Html.fromHtml(
                                mildServiceHints
                            )
                        }
                        val popup = CenterFatiguePopup(requireActivity())
                        popup.setIconResId(R.drawable.tip_img_health5)
                        popup.setTitleText("防疲劳驾驶提醒")
                        popup.setMessageText(spanned)
                        popup.setSubMessageText(mildRestTime)
                        popup.showP()
                    }
                }
            }
        } else {
            fatigueCountdown.cancelAll()
            binding.bottomContainer.setVisibility(View.GONE)
        }
    }

    /**
     * The going-online path of LocationPermissionCallback ends in this report. It sends the
     * location and city code as stored in DriverSharedPrefs, with the cached driverNo.
     */
    private fun uploadLocation() {
        val locationInfo: LocationInfo = DriverSharedPrefs.getLocationInfo()
        val cityCode: String? = locationInfo.cityCode
        val lat: Double = locationInfo.lat
        val lng: Double = locationInfo.lng
        mPresenter.reportLocation(
            DriverPrefs.getDriver().driverNo,
            lng,
            lat,
            cityCode
        )
    }

    /**
     * Gate for the online button. The cached stepStatus must be 4 and signStatus 1, checked in
     * that order, with a toast for the first failure. Only then is location permission requested.
     */
    private fun checkDriverCertification() {
        val driverInfo: DriverInfoBean = DriverPrefs.getDriverInfo()
        val stepStatus: Int = driverInfo.stepStatus
        if (stepStatus != 4) {
            ToastUtil.showMessage("请您完善信息后操作")
            return
        }
        if (driverInfo.signStatus != 1) {
            ToastUtil.showMessage("请您完成签约后操作")
            return
        }
        getLocationPermission()
    }

    /**
     * The adapter gets orderList itself, so in-place edits followed by notifyDataSetChanged show
     * up, and row clicks come back through onItemClick.
     */
    private fun initOrderList() {
        orderAdapter = WorkOrderAdapter(_mActivity, R.layout.item_work_order, orderList)
        (orderAdapter as WorkOrderAdapter).setOnItemClickListener(this)

        binding.listView.setLayoutManager(LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false))
        binding.listView.setAdapter(orderAdapter)
    }

    /**
     * On Android 10 and later, accessBackgroundLocation runs first, and its annotation carries the
     * background-location permission. Fine location is then requested through XXPermissions, and
     * LocationPermissionCallback acts on the answer.
     */
    @Permission(isMsg = true, rejectExecute = false, value = ["android.permission.ACCESS_FINE_LOCATION"])
    private fun getLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            accessBackgroundLocation()
        }
        val permissions = XXPermissions.with(requireActivity())
        permissions.permission("android.permission.ACCESS_FINE_LOCATION")
        permissions.request(LocationPermissionCallback(this))
    }

    // 权限申请由 @Permission 切面完成
    @Permission(isMsg = true, rejectExecute = false, value = ["android.permission.ACCESS_BACKGROUND_LOCATION"])
    @SuppressLint("InlinedApi")
    private fun accessBackgroundLocation() {
    }

    /**
     * Sign-tip action, declared with camera, storage and audio permissions and single-click
     * filtering, then a presenter request with the cached driverNo.
     */
    @Permission(
        isMsg = true,
        value = ["android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"]
    )
    @SingleClick
    private fun setTipClick() {
        val driverInfo: DriverInfoBean = DriverPrefs.getDriverInfo()
        mPresenter.getOrderStatusText(driverInfo.driverNo)
    }

    /**
     * Setup order: register for EventBus, build the list, bind the clicks, then send status 0 and
     * fetch the rest state and grey config. While sp_suspended is unset or true, the order task is
     * brought to the front and the flag stored as false. Last, the offline button width is
     * computed and applied.
     */
    override fun initViewData() {
        EventBus.getDefault().register(this)
        initOrderList()
        setOnClickListener(
            binding.onlineButton,
            binding.policyView,
            binding.heatmapView,
            binding.rewardView,
            binding.centerView,
            binding.signTipLayout,
            binding.orderCenterView,
            binding.receivingView,
            binding.titleBar,
            binding.noticeView,
            binding.fatigueHelpView,
            binding.offlineStatusView,
            binding.onlineStatusView
        )

        changeWorkStatus(0)
        mPresenter.getDriverRest()

        mPresenter.getGreyConfig()

        binding.titleBar.bindScroll(binding.refreshLayout, binding.appBarLayout)
        // Defaults to true, so the order task is brought forward the first time; storing false
        // skips this afterwards.
        if (AppPrefs.getAppBoolean("sp_suspended", true)) {
            AppUtils.bringOrderTaskToFront(_mActivity)
            AppPrefs.putAppBoolean("sp_suspended", false)
        }

        buttonMargin =
            AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 108f)
        AnimatorHelper.animateWidth(binding.onlineButton, buttonMargin)
    }

    /**
     * Wires the swipe refresh, the repeating ticker and two LiveEventBus channels; observing with
     * this ties both observers to the fragment's lifecycle.
     */
    override fun registerListener() {
        binding.refreshLayout.setOnRefreshListener { this.onSwipeRefresh() }

        tickerTimer.countUpRange(
            tickInterval, tickInterval
        ) { l: Long -> this.onRestTimeout(l) }

        LiveEventBus.get("fatigue_driving", Boolean::class.java)
            .observe(this) {
                this.onFatigueDrivingEvent(
                    it
                )
            }

        // A new-order event refreshes and speaks a prompt, whatever its Boolean payload.
        LiveEventBus.get("CMD_RECEIVING_NEW_ORDER", Boolean::class.java)
            .observe(this) { this.onNewOrderEvent(it) }
    }

    private fun onNewOrderEvent(it: Boolean?) {
        refreshWorkData()
        NaviVoice.getInstance()
            .playMessage("场站单上新，快人一步", 6)
    }

    /**
     * Each tick sends status 2 and then refreshes everything; the tick value is not used.
     */
    private fun onRestTimeout(l: Long) {
        changeWorkStatus(2)
        refreshWorkData()
    }

    private fun onFatigueDrivingEvent(aBoolean: Boolean?) {
        mPresenter.getDriverRest()
    }

    private fun onSwipeRefresh() {
        refreshWorkData()
    }

    /**
     * Every resume reruns the full refresh, which also opens the order center for orders stored in
     * the background.
     */
    override fun onResume() {
        super.onResume()
        refreshWorkData()
    }

    /**
     * Releases what this fragment set up: the EventBus subscription, both timers, the debounced
     * runnable and, if bound, the float service.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        tickerTimer.cancelAll()
        fatigueCountdown.cancelAll()
        mHandler.removeCallbacks(runnable)
        if (isServiceBind) {
            activity?.unbindService(connection)
            isServiceBind = false
        }
    }

    /**
     * In the foreground the float service binding is dropped. In the background it is bound only
     * while online and while sp_suspended_client is not false, which is the default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoveTaskToBack(event: EventBusFrontBackSwitch) {
        if (event.isFront()) {
            if (isServiceBind) {
                requireActivity().unbindService(connection)
                isServiceBind = false
            }
        } else {
            val clientSt: Boolean =
                AppPrefs.getAppBoolean("sp_suspended_client", true)
            //悬浮窗开启才加载
            if (OrderState.isOnline && clientSt) {
                startFloatWindow()
            }
        }
    }

    /**
     * Binds the float service with a starting status: 1 while an order is current; otherwise 2
     * with row 0's use time, since row 0 is then a queued order; 3 when there are no rows. Below
     * Android 6 or without overlay permission nothing is bound and isServiceBind is left as it
     * was.
     */
    private fun startFloatWindow() {
        // 有悬浮窗权限才创建悬浮窗
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(_mActivity)) {
            val intentService = Intent(_mActivity, FloatWindowService::class.java)

            if (OrderState.isFloating) {
                intentService.putExtra("status", 1)
            } else {
                if (orderList.size > 0) {
                    val nextOrder: WorkOrderListBean.OrderInfoDTOBean = orderList[0]
                    intentService.putExtra("status", 2)
                    intentService.putExtra("time", nextOrder.getUseTime())
                } else {
                    intentService.putExtra("status", 3)
                }
            }
            // A failed bind stores false, so onDestroy and the foreground switch skip unbinding.
            isServiceBind = requireActivity().bindService(
                intentService,
                connection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /**
     * The command's absolute value is compared, so a negative command such as -11011 lands in the
     * same branch as 11011.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderReceive(event: EventBusOrder) {
        val msg: SocketMessage = event.getMsg()
        val command = Math.abs(msg.command.toInt()).toShort()
        // These three commands remove the order named by the content's orderNo from the shared
        // pending list, unless the top activity reports module flag 1.
        if (command == 11013.toShort() || command == 16001.toShort() ||
            command == 11020.toShort()
        ) {
            val obj = JSON.parse(msg.content) as JSONObject
            if (!isInRestrictedModule()) {
                removeOrderFromList(obj)
            }
        } else if (command == 11011.toShort()) {
            if (!isInRestrictedModule()) {
                // In the foreground, the message is passed to the order center. In the background,
                // the order is queued and the pending flag set for openPendingOrders. Its
                // broadcast text is spoken unless the top activity reports module flag 6.
                if (AppUtils.isCurrentActivity(_mActivity)) {
                    OrderState.hasPendingOrder = false

                    ARouter.getInstance().build("/order_center/main")
                        .withParcelable("arouter_name_cmdmsg", msg)
                        .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        .navigation(_mActivity)
                } else {
                    //后台接单
                    OrderState.hasPendingOrder = true

                    val order: Order = JSON.parseObject(msg.content, Order::class.java)
                    addNewOrder(order)
                    var playTextBroadcast = true

                    if (ActivityStack.getInstance().getTopActivity() is ModuleFlags) {
                        val at: Activity? = ActivityStack.getInstance().getTopActivity()
                        if ((at as ModuleFlags).getMoudleFlag() == 6) {
                            playTextBroadcast = false
                        }
                    }

                    if (playTextBroadcast) {
                        playTextBroadcast(order)
                    }
                }
            }
        } else if (command == 11006.toShort()) {
            // Marks an order as current: isFloating becomes true, lastOrderNo is set only if none
            // is recorded, and orderStatus becomes 9. A relay order stops there; any other order
            // fetches fee detail with its messageConfirmId and sort 0.
            val order: Order = JSON.parseObject(msg.content, Order::class.java)
            OrderState.isFloating = true
            if (OrderState.lastOrderNo == 0L) {
                OrderState.lastOrderNo = order.orderNo
            }
            OrderState.orderStatus = 9
            if (order.relayOrder == 1) {
                return
            }
            mPresenter.getFeeDetail(order.orderNo, order.bizType, order.messageConfirmId, 0)
        }
    }

    /**
     * True only when the top activity implements ModuleFlags and reports flag 1.
     */
    private fun isInRestrictedModule(): Boolean {
        if (ActivityStack.getInstance().getTopActivity() is ModuleFlags) {
            val activity: Activity? = ActivityStack.getInstance().getTopActivity()
            if ((activity as ModuleFlags).getMoudleFlag() == 1) {
                return true
            }
        }
        return false
    }

    /**
     * Inserts a socket order just after the last order with robStatus 2. For example, robStatus
     * [2, 2, 1] gives 1 + 1 = 2, and with no such order -1 + 1 = 0, the front. An order the list
     * already contains is ignored. The dispatch time is stamped now, and the counter updated.
     */
    fun addNewOrder(addOrder: Order) {
        if (OrderState.orderList.contains(addOrder)) {
            return
        }
        var position = -1
        for (order in OrderState.orderList) {
            if (order.robStatus == 2) {
                position = OrderState.indexOfOrder(order)
            }
        }
        position += 1
        addOrder.setDispatchTime(System.currentTimeMillis())
        OrderState.orderList.add(position, addOrder)
        binding.counterText.setText("" + OrderState.orderList.size)
    }

    /**
     * Pushes the same 1, 2 and 3 statuses as startFloatWindow to a bound service; until the
     * connection delivers the service, the update is skipped.
     */
    private fun updateFloatWindow() {
        if (isServiceBind) {
            if (OrderState.isFloating) {
                val returnDispatchFloat = floatWindowService ?: return
                returnDispatchFloat.updateStatus(1, 0L)
            } else if (orderList.size > 0) {
                val nextOrder: WorkOrderListBean.OrderInfoDTOBean = orderList[0]
                val floatWindowServiceDepart = floatWindowService ?: return
                floatWindowServiceDepart.updateStatus(2, nextOrder.getUseTime())
            } else {
                val floatWindowServiceNoDispatch = floatWindowService ?: return
                floatWindowServiceNoDispatch.updateStatus(3, 0L)
            }
        }
    }

    /**
     * The orderNo from the message builds a lookup Order; an index of -1 removes nothing, and the
     * counter is refreshed either way.
     */
    private fun removeOrderFromList(obj: JSONObject) {
        val orderId: Long = obj.getLong("orderNo")
        val index: Int = OrderState.indexOfOrder(Order(orderId))

        if (index != -1) {
            OrderState.orderList.removeAt(index)
        }
        binding.counterText.setText("" + OrderState.orderList.size)
    }

    /**
     * Debounce: each event cancels the pending run and schedules a new one 5000 ms later, so a
     * burst of events ends in one run 5 s after the last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkListChange(event: EventBusOrderStatusChangeBean?) {
        mHandler.removeCallbacks(runnable)
        mHandler.postDelayed(runnable, 5000L)
    }

    private val runnable: Runnable = Runnable { refreshWhenBound(this) }

    /**
     * Requests feedback orders only while the float service is bound; otherwise the debounced run
     * does nothing.
     */
    private fun refreshWhenBound(fragment: WorkPageNewFragment) {
        if (fragment.isServiceBind) {
            fragment.mPresenter.getFeedbackOrders()
        }
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    @SingleClick
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        handleItemClick(view, holder, position)
    }

    /**
     * Fails like requireActivity when the fragment is not attached; the permission callback's
     * dialogs and the button colours use it.
     */
    fun getHostActivity(): Activity {
        return requireActivity()
    }

    /**
     * Dispatches clicks by view id; ClickBinder routes the bound views here through onClick.
     */
    private fun handleClick(v: View?) {
        when (v?.id) {
            R.id.iv_refresh -> {
                mPresenter.getFeedbackOrders()
            }

            R.id.policy_view -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true,
                    "/m-driver/policy/list"
                )
            }

            R.id.heatmap_view -> {
                startActivity(Intent(_mActivity, HeatmapActivity::class.java))
            }

            // The reward page opens only after showDetail has reported a new activity.
            R.id.reward_view -> {
                if (!hasNewActivity) {
                    ToastUtil.showMessage("尚无活动开始，请持续关注")
                    return
                }
                val path: String = "/m-share/driver/reward-order/index"
                WebviewNavigator.openWebviewWithHalfNative(false, true, path)
            }

            R.id.center_view -> {
                RouteNavigator.openPageWithBundle("/center/center", Bundle())
            }

            // The order center opens only when the shared pending list has orders.
            R.id.order_center_view -> {
                if (OrderState.orderList.size > 0) {
                    ARouter.getInstance().build("/order_center/main")
                        .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        .navigation(_mActivity)
                } else {
                    ToastUtil.showMessage(getString(R.string.no_pending_order))
                }
            }

            R.id.receiving_view -> {
                RouteNavigator.openPageWithBundle("/order_center/receiving", Bundle())
            }

            R.id.sign_tip_layout -> {
                setTipClick()
            }

            R.id.notice_view -> {
                val path: String = "/m-driver/notify-center"
                WebviewNavigator.openWebviewWithHalfNative(false, true, path)
            }

            R.id.iv_mine -> {
                ARouter.getInstance().build("/mine/my").navigation()
            }

            // Starts the online/offline flow: certification check, then location permission, then
            // LocationPermissionCallback.
            R.id.online_button -> {
                checkDriverCertification()
            }

            R.id.iv_contact -> {
                DialogUtils.showSettingsRedirectDialog(_mActivity)
            }

            R.id.iv_setting -> {
                RouteNavigator.openPageWithBundle("/mine/setting", Bundle())
            }

            R.id.fatigue_help_view -> {
                WebviewNavigator.openWebviewWithHalfNative(
                    false,
                    true,
                    "/m-driver/help/fatigue-driver"
                )
            }
        }
    }

    /**
     * Binds each given view to this fragment's onClick through ClickBinder.
     */
    override fun setOnClickListener(vararg views: View?) {
        ClickBinder.bindClickViews(this, *views)
    }

    @SingleClick
    override fun onClick(v: View?) {
        handleClick(v)
    }

    /**
     * Positions outside orderList are ignored, and row clicks always pass sort 0.
     */
    private fun handleItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (position < 0 || position >= orderList.size) {
            return
        }
        val workOrderBean: WorkOrderListBean.OrderInfoDTOBean = orderList[position]

        onOrderClicked(workOrderBean, 0)
    }

    /**
     * Opens the order center for orders queued in the background, only when all three conditions
     * hold. The flag is cleared first, so it opens once per stored order, with a message carrying
     * command -11011.
     */
    private fun openPendingOrders() {
        if (OrderState.hasPendingOrder && AppUtils.isCurrentActivity(_mActivity) && OrderState.orderList.size > 0
        ) {
            OrderState.hasPendingOrder = false
            val cmdMsg = SocketMessage()
            cmdMsg.setCommand((-11011).toShort())
            ARouter.getInstance().build("/order_center/main")
                .withParcelable("arouter_name_cmdmsg", cmdMsg)
                .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                .navigation(_mActivity)
        }
    }

    /**
     * Speaks the order's broadcast text, keyed by its orderNo, only when order voice is on and the
     * text is non-empty. Any exception is printed and swallowed, so a voice failure does not stop
     * order handling.
     */
    private fun playTextBroadcast(order: Order) {
        try {
            if (DriverPrefs.isBookOrderVoice()
                && !TextUtils.isEmpty(order.textBroadcast)
            ) {
                NaviVoice.getInstance()
                    .playTimed(order.textBroadcast, 4, order.orderNo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared refresh. It requests the profile, the order-detail JSON when a leaseNo exists,
     * feedback orders, work orders, KPI and the receiving count with arguments 1 and 1. Those
     * results arrive later through the view callbacks. The counter and the pending-order check use
     * OrderState right away.
     */
    private fun refreshWorkData() {
        mPresenter.queryDriverInfo()
        if (DriverPrefs.getDriver().leaseNo != null) {
            val driverNo: Long = DriverPrefs.getDriver().driverNo
            val leaseNo: Long = DriverPrefs.getDriver().leaseNo.toLong()

            mPresenter.getOrderDetailJson(driverNo, leaseNo, DriverPrefs.getDriver().cityCode)
        }
        mPresenter.getFeedbackOrders()
        mPresenter.getWorkOrders()

        mPresenter.getKpi()

        mPresenter.getReceivingList(1, 1)

        binding.counterText.setText("" + OrderState.orderList.size)
        this.openPendingOrders()
    }

    /**
     * Starts ZIMFacade verification with video on and two colour settings; results go back to the
     * presenter through getNotice with the same token, and the callback returns true.
     */
    private fun startFaceVerify(faceToken: String) {
        val zimFacade: ZIMFacade = ZIMFacadeBuilder.create(requireActivity())
        val config = HashMap<String, String>()
        config.put("ext_params_key_use_video", "true")
        config.put("ext_params_key_ocr_bottom_button_color", "#002fa7")
        config.put("ext_params_key_face_progress_color", "#002fa7")
        // 开始 aliveCheck 生物检测。
        zimFacade.verify(
            faceToken, true, config
        ) { zimResponse: ZIMResponse ->
            // 1003 时不提交认证结果
            if (zimResponse.code != 1003) {
                mPresenter.getNotice(faceToken)
            }
            true
        }
    }
}

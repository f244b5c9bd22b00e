/*
 * HomeActivity hosts the driver's four tabs in one fragment container and is the central handler
 * for socket push messages. Each incoming Message2 reaches matches, which calls dispatchMessage;
 * that method logs the message, checks it for an expired-token code, then switches on the command
 * number to play voice prompts, show dialogs or notifications, update the shared OrderState
 * fields, and forward events over EventBus and LiveEventBus. Location fixes posted on EventBus are
 * turned into socket location reports, and OrderState picks which of two payload formats is sent.
 * When AppUtils.isNoPendingOrder is true, order events become system notifications and are stored
 * in BackstageOrderManager; otherwise the order task is brought forward and the app navigates
 * directly. onCreate returns before init when no driver is saved, which leaves the tabs,
 * presenter, socket listeners and backstageManager unset.
 */
package com.solvemex.driver_home.module.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.solvemex.driver_common.DTO.AppNewBean;
import com.solvemex.driver_common.DTO.DriverSwitchConfigBean;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.NextOrderInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.broadcast.NotificationBroadcastReceiver;
import com.solvemex.driver_common.eventbusDTO.EventBusFlightDelay;
import com.solvemex.driver_common.eventbusDTO.EventBusMessage;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderInfoModifyNotify;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderProductBean;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderStatusChangeBean;
import com.solvemex.driver_common.eventbusDTO.EventBusOssUrl;
import com.solvemex.driver_common.eventbusDTO.EventBusPreventRealTimeOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusQrCodePayCallBack;
import com.solvemex.driver_common.eventbusDTO.EventBusTcpOrderCancel;
import com.solvemex.driver_common.eventbusDTO.EventBusTokenExpire;
import com.solvemex.driver_common.eventbusDTO.EventBusTravelServiceFee;
import com.solvemex.driver_common.eventbusDTO.EventBusUpdateRemark;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.message.SocketConnectionStatus;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.NetworkUtils;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.utils.RxTimer;
import com.solvemex.driver_common.utils.SchemeRouter;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.TimeUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.utils.VibratorUtil;
import com.solvemex.driver_common.views.dialog.popup.CenterSingleButtonPopup;
import com.solvemex.driver_home.module.home.presenter.WorkPageNewFragment;
import com.solvemex.driver_home.module.login.LoginActivity;
import com.solvemex.driver_home.module.manage.BackstageOrderManager;
import com.solvemex.driver_home.module.manage.BackstageOrderStatusEnum;
import com.solvemex.driver_home.module.myorder.MyOrderTabFragment;
import com.solvemex.driver.mine.ui.MineFragment;
import com.mitenia.updater.model.UpdateModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.solvemex.driver_common.ActivityStack;
import app.driver.common.CommonStringRes;
import app.config.ServerConfig;
import app.module.callback.GpsErrorSetting;
import app.module.callback.ModuleFlags;
import app.order.OrderState;
import app.socket.control.SocketController;
import app.socket.client.SocketClient;
import app.socket.listener.MessageFilter;
import app.socket.message.Message2;
import app.socket.status.StatusListener;
import app.driver.common.version.VersionCheckResult;
import app.navi.voice.NaviVoice;
import app.navi.voice.SpeechTexts;
import app.driver.home.ColorRes;
import app.res.IconRes;
import app.res.LayoutIds;
import app.driver.home.StringRes;
import app.res.ViewIds;
import app.driver.log.ReportClient;
import app.update.ui.UpdateHelper;

import happiness.sdk.basis.tool.utils.DensityUtil;

import java.text.MessageFormat;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：首页
 *
 */
@Route(path = "/plat4/home" )
public class HomeActivity extends BaseActivity implements VersionCheckResult, View.OnClickListener, MessageFilter, StatusListener {

    /**
     * Tab labels; updateTabSelection sets their selected state and bold typeface from a tab index
     * of 0 to 3 (home, order, center, mine).
     */
    private TextView homeTab;
    private TextView orderTab;
    private TextView centerTab;
    private TextView mineTab;
    /**
     * Shown by onEventBusAppNew when the posted AppNewBean carries a non-empty tip remark, hidden
     * when the remark is empty.
     */
    private ImageView tipRedDot;//小红点

    /**
     * Fragment now visible in the container; switchFragment hides it before showing another, so
     * initFragments must set it before any tab switch.
     */
    private Fragment currentFragment;

    private WorkPageNewFragment homeFragment;//Home-首页

    private MyOrderTabFragment orderFragment;//Home-订单
    /**
     * Obtained from a route lookup in initFragments, so only the Fragment type is known here.
     */
    private Fragment centerFragment;
    private Fragment mineFragment;//Home-我的
    private HomePresenter homePresenter;
    /**
     * The one order dialog this activity tracks; handlers dismiss a showing one before opening
     * another, so at most one is on screen.
     */
    private Dialog orderDialog;
    /**
     * Network-unavailable alert, created lazily by showGpsDialog on the first lost connection and
     * then shown or dismissed again.
     */
    private Dialog gpsDialog;
    /**
     * Delays forwarding of next-order info with dispatcher status 6; every timer is cancelled in
     * onDestroy.
     */
    private RxTimer countdownTimer;
    private NotificationManager notificationManager;
    private BackstageOrderManager backstageManager;
    /**
     * Epoch milliseconds of the last throttled log in reportMessageThrottled; it starts at 0, so
     * the first report is logged.
     */
    private long lastMessageReportTime;
    private Dialog tipDialog;

    /**
     * One worker thread with a one-slot queue; DiscardPolicy silently drops a task submitted while
     * one runs and another already waits.
     */
    private ThreadPoolExecutor updateStatusExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1), new ThreadPoolExecutor.DiscardPolicy());

    /**
     * Reset to false in onResume, set by EventBusPreventRealTimeOrder events, and sent as the
     * "isCanRecv" field of the order status report.
     */
    private boolean preventRealTimeOrder = false;

    /**
     * 电源锁对象
     */
    PowerManager.WakeLock wakeLock = null;


    /**
     * Socket message filter callback: every message goes to dispatchMessage and false is returned.
     * Exceptions from parsing or handling are caught and printed, so a malformed message does not
     * reach the socket layer.
     */
    @Override
    public boolean matches(Message2 message) {
        try {
            dispatchMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses the content as JSON and posts EventBusTokenExpire when a "code" field equals the
     * specific code tested below; onEventBusEventLoadModule then logs the driver out. Content that
     * is not JSON throws, and the exception is printed and ignored.
     */
    private void checkTokenExpired(Message2 message) {
        try {
            JSONObject jsonObject = JSON.parseObject(message.getContent());
            // The raw-text check runs first; if "code" appears but the field is absent, getString
            // returns null and the comparison is false.
            if (message.getContent().contains("code")) {
                String code = jsonObject.getString("code");
                if ("25001".equals(code)) {
                    EventBus.getDefault().post(new EventBusTokenExpire());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a reassigned order: clears OrderState when it is the order in service, removes the
     * full-screen notification if it belongs to this order, then stops unless the message names
     * the current driver. For that driver it builds and speaks the tip and either posts a
     * notification (when isNoPendingOrder is true) or opens the assign screen, and finally posts
     * EventBusTcpOrderCancel.
     */
    private void handleOrderAssignMessage(String content) {
        JSONObject jsonObject = JSON.parseObject(content);
        long orderNo = jsonObject.getLongValue("orderNo");
        //重置状态
        if (OrderState.lastOrderNo == orderNo) {
            OrderState.isShowing = false;
            OrderState.lastOrderNo = 0L;
            OrderState.selectedIndex = 0;
        }
        //清除通知栏
        if (OrderState.endTime == orderNo) {
            // showOrderNotification stores the order number of its notification 1001 in
            // OrderState.endTime, so this removes that notification only when it is for the same
            // order.
            notificationManager.cancel(1001);
        }
        //message里的driverNo和当前司机的driverNo一致 才做处理
        if (jsonObject.getLongValue("driverNo") != DriverPrefs.getDriver().getDriverNo()) {
            // The state reset and notification removal above run before this check, so they also
            // apply to messages that name another driver.
            return;
        }
        //显示之前手动关闭
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
            orderDialog = null;
        }
        int bizType = jsonObject.getIntValue("biz");
        int orderStatus = jsonObject.getIntValue("orderStatus");
        String tipContent = jsonObject.getString("tipContent");
        // getAssignTip also plays the text by voice, so the prompt is spoken in both branches
        // below.
        String assignTip = getAssignTip(orderStatus, tipContent);
        if (AppUtils.isNoPendingOrder(this)) {
            // Tapping the notification broadcasts this intent to NotificationBroadcastReceiver;
            // the extras carry biz type, order number, status and the tip content under the "time"
            // key.
            Intent assignIntent = new Intent(this, NotificationBroadcastReceiver.class);
            assignIntent.setAction("notification_order_assign_jump");
            assignIntent.putExtra("order_biz_type_key", bizType);
            assignIntent.putExtra("order_no_key", orderNo);
            assignIntent.putExtra("order_status", orderStatus);
            assignIntent.putExtra("time", tipContent);
            // Request code 0 with FLAG_UPDATE_CURRENT makes a later assign intent overwrite the
            // extras of the earlier pending one, and the fixed id 1003 replaces the earlier
            // notice.
            PendingIntent assignPendingIntent = PendingIntent.getBroadcast(this, 0, assignIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification("订单改派通知", assignTip, 1003, assignPendingIntent);
            // The same intent is kept by the backstage manager with status ORDER_ASSIGN.
            backstageManager.setStatusAndIntent(BackstageOrderStatusEnum.ORDER_ASSIGN, assignIntent);
        } else {
            RouteNavigator.navigateToOrderAssignCancel(this, orderNo, bizType, orderStatus, tipContent);
        }
        // Posted in both branches, but only for the current driver's messages because of the
        // earlier return.
        EventBus.getDefault().post(new EventBusTcpOrderCancel(orderNo, bizType));
    }

    /**
     * Picks and speaks the reassignment text. Example: orderStatus 2 with tipContent "10:30" fills
     * placeholder {0} of assignTipFormat with "10:30"; any other status gives the fixed default
     * text. The voice call passes 6 as its second argument, as most prompts in this class do.
     */
    private String getAssignTip(int orderStatus, String tipContent) {
        String text;
        if (orderStatus == 2) {
            Object[] args = new Object[1];
            args[0] = tipContent;
            text = MessageFormat.format(getString(StringRes.assignTipFormat), args);
        } else {
            text = getString(StringRes.assignTipDefault);
        }
        NaviVoice.getInstance().playMessage(text, 6);
        return text;
    }

    /**
     * Handles a cancelled order in the same order of steps as handleOrderAssignMessage, with two
     * additions: a relay order other than the current one is only announced, and pending voice
     * tasks for the order are cancelled before the driver check.
     */
    private void handleOrderCancelMessage(String content) {
        JSONObject jsonObject = JSON.parseObject(content);
        long orderNo = jsonObject.getLongValue("orderNo");
        //是否接力单
        int isRelayOrder = jsonObject.getIntValue("relayOrder");
        // Example: lastOrderNo 500, message for order 600 with relayOrder 1 only plays the
        // relay-cancelled prompt and returns, leaving state, dialogs and notifications untouched.
        if (orderNo != OrderState.lastOrderNo && isRelayOrder == 1) {
            NaviVoice.getInstance().playMessage("您的接力订单已被取消", 6);
            return;
        }
        //重置状态
        if (OrderState.lastOrderNo == orderNo) {
            OrderState.isShowing = false;
            OrderState.lastOrderNo = 0L;
            OrderState.selectedIndex = 0;
        }
        //清除通知栏
        if (OrderState.endTime == orderNo) {
            notificationManager.cancel(1001);
        }
        // Runs before the driver check, so voice tasks for the order are dropped whichever driver
        // the message names.
        NaviVoice.getInstance().cancelOrderTask(orderNo);
        //message里的driverNo和当前司机的driverNo一致 才做处理
        if (jsonObject.getLongValue("driverNo") != DriverPrefs.getDriver().getDriverNo()) {
            return;
        }
        //显示之前手动关闭
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
            orderDialog = null;
        }
        int bizType = jsonObject.getIntValue("biz");
        int orderStatus = jsonObject.getIntValue("orderStatus");
        String tipContent = jsonObject.getString("tipContent");
        String cancelTip = getCancelTip(orderStatus, tipContent);
        if (AppUtils.isNoPendingOrder(this)) {
            Intent cancelIntent = new Intent(this, NotificationBroadcastReceiver.class);
            cancelIntent.setAction("notification_order_cancel_jump");
            cancelIntent.putExtra("order_biz_type_key", bizType);
            cancelIntent.putExtra("order_no_key", orderNo);
            cancelIntent.putExtra("order_status", orderStatus);
            cancelIntent.putExtra("time", tipContent);
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Id 1002 differs from the assign notice (1003) and the order notice (1001), so a
            // cancel notice does not replace either of them.
            showNotification("订单取消通知", cancelTip, 1002, cancelPendingIntent);
            backstageManager.setStatusAndIntent(BackstageOrderStatusEnum.ORDER_CANCEL, cancelIntent);
        } else {
            RouteNavigator.navigateToOrderCancel(this, orderNo, bizType, orderStatus, tipContent);
        }
        EventBus.getDefault().post(new EventBusTcpOrderCancel(orderNo, bizType));
    }

    /**
     * Builds and speaks the cancellation text. Example: orderStatus 2 with tipContent "10:30"
     * gives "10:30" followed by cancelTipSuffix; any other status gives the fixed default text.
     */
    private String getCancelTip(int orderStatus, String tipContent) {
        String text;
        if (orderStatus == 2) {
            text = tipContent + getString(StringRes.cancelTipSuffix);
        } else {
            text = getString(StringRes.cancelTipDefault);
        }
        NaviVoice.getInstance().playMessage(text, 6);
        return text;
    }

    /**
     * Routes one socket message by its command number. Most cases parse the JSON content,
     * optionally play a voice prompt, and post an event for other screens; a few also change
     * OrderState, saved preferences or the login session. Commands not listed fall to default and
     * are ignored after logging and the token check.
     */
    public void dispatchMessage(Message2 message) {
        // 部分消息不写入日志，-11043 的内容含登录 token
        if (message.getCommand() != -11002 && message.getCommand() != -11043) {
            ReportClient.getInstance().log("MSG_RECEIVE=" + message.describe(), 7);
        }
        // Runs for every command before the switch, including commands the switch ignores.
        checkTokenExpired(message);
        switch (message.getCommand()) {
            case -18001:
                // LiveEventBus channels are keyed by these strings; subscribers register under the
                // same key.
                LiveEventBus.get("CMD_RECEIVING_NEW_ORDER").post(true);
                break;
            case -17001: {
                JSONObject body = (JSONObject) JSON.parse(message.getContent());
                String rejectReason = body.getString("rejectReason");
                // The whole message is forwarded, wrapped in EventBusOrder, on the
                // "CMD_RECEIVING_ORDER_FAIL" channel.
                LiveEventBus.get("CMD_RECEIVING_ORDER_FAIL").post(new EventBusOrder(message));
                break;
            }
            case -12122:
            case -11046:
            case -11020:
            case -11013:
            case -11011:
                // These five commands are only forwarded as EventBusOrder; their handling lives
                // with the subscribers.
                EventBus.getDefault().post(new EventBusOrder(message));
                break;
            case -11060: {
                NextOrderInfo nextOrderInfo = JSON.parseObject(message.getContent(), NextOrderInfo.class);
                // Stored before branching, so readers of OrderState.nextOrderInfo see it even
                // while forwarding for status 6 is still delayed.
                OrderState.nextOrderInfo = nextOrderInfo;
                if (nextOrderInfo.getDispatcherStatus() == 2) {
                    String content = "下一单改派成功";
                    NaviVoice.getInstance().playMessage(content, 6);
                    EventBus.getDefault().post(nextOrderInfo);
                } else if (nextOrderInfo.getDispatcherStatus() == 4 && OrderState.startTime != nextOrderInfo.getOrderNo()) {
                    String content = "乘客愿意等待,请继续服务";
                    NaviVoice.getInstance().playMessage(content, 6);
                    OrderState.startTime = nextOrderInfo.getOrderNo();
                    EventBus.getDefault().post(nextOrderInfo);
                } else if (nextOrderInfo.getDispatcherStatus() == 6) {
                    // 倒计时结束后再转发
                    countdownTimer.cancelAll();
                    // cancelAll drops any countdown still running, so two status-6 messages close
                    // together forward only the later one; the post happens on the tick where t
                    // equals 0.
                    countdownTimer.countDown(5, new RxTimer.TickListener() {
                        @Override
                        public void action(long t) {
                            if (t == 0) {
                                EventBus.getDefault().post(nextOrderInfo);
                            }
                        }
                    });
                } else {
                    EventBus.getDefault().post(nextOrderInfo);
                }
                break;
            }
            case -11043: {
                JSONObject signObject = (JSONObject) JSON.parse(message.getContent());
                // getLong returns a boxed Long; a missing driverNo throws on unboxing and the
                // exception is caught in matches.
                long redisDriverNo = signObject.getLong("driverNo");
                String redisToken = signObject.getString("token");
                //driverNo一致 但是登录token不同 才进行退出操作 否则不做处理
                if (DriverPrefs.getDriver() != null && DriverPrefs.getDriver()
                        .getDriverNo() == redisDriverNo && !DriverPrefs.getDriver()
                        .getToken().equals(redisToken)) {
                    // Shows the server's toast, then clears the saved driver, driver info and two
                    // stored lists and resets the navi-cross flag before opening the login screen.
                    ToastUtil.showMessage(signObject.getString("toast"));

                    DriverPrefs.saveDriver(null);
                    DriverPrefs.saveDriverInfo(null);
                    DriverSharedPrefs.setShowNaviCross(true);
                    DriverPrefs.clearList("SP_VIP_SEARCH_ADDRESS");
                    DriverPrefs.clearList("SP_HOME");

                    Intent intent = new Intent(this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from
                    // the login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Stops the socket after the login screen is started; voice and vibration are
                    // stopped inside their own try so a failure there does not skip finish.
                    SocketController.stopSocket(this);
                    try {
                        NaviVoice.getInstance().stopSpeaking();
                        VibratorUtil.getInstance(this).cancelVibrate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                }
                break;
            }
            case -11006: {
                // The status report is sent first, so its background and processing flags reflect
                // the screen state at receipt, before any notification or navigation below.
                sendOrderStatusReport(message);
                JSONObject object = (JSONObject) JSON.parse(message.getContent());
                int isRelayOrder = object.getIntValue("relayOrder");
                String voiceContent = "您有一个实时单已接单，请尽快前往上车点";//返回语音提示播报
                // relayOrder 1 swaps in the relay prompt; the text is passed through
                // SpeechTexts.repeat with count 2 before it is played.
                if (isRelayOrder == 1) {
                    voiceContent = "您有新的接力单，请关注后续行程";
                }
                voiceContent = SpeechTexts.repeat(voiceContent, 2);
                NaviVoice.getInstance().playMessage(voiceContent, 6);
                // With isNoPendingOrder true on Android 8.0 or later, the order becomes a
                // full-screen notification and the raw message is kept by the backstage manager;
                // otherwise, including on older Android, the order task is brought forward and
                // EventBusOrder is posted.
                if (AppUtils.isNoPendingOrder(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Order order = JSON.parseObject(message.getContent(), Order.class);
                    showOrderNotification(order, message);
                    backstageManager.setStatusAndEvent(BackstageOrderStatusEnum.ORDER_REAL, message);
                } else {
                    AppUtils.bringOrderTaskToFront(this);
                    EventBus.getDefault().post(new EventBusOrder(message));
                }
                break;
            }
            case -16002: {
                Order order = JSON.parseObject(message.getContent(), Order.class);
                // Only the driver named in the order is sent the reservation reply in
                // handleReserveOrder; the three events below are posted for every message of this
                // command.
                if (order.getDriverNo() == DriverPrefs.getDriver().getDriverNo()) {
                    handleReserveOrder(order);
                }
                EventBus.getDefault().post(new EventBusOrder(message));
                EventBus.getDefault().post(new EventBusOrderStatusChangeBean());
                LiveEventBus.get("CMD_RECEIVING_ORDER_SUCCESS").post("");
                break;
            }
            case -16001: {
                // The driver number is read from the raw JSON, and a missing value throws on
                // longValue, which matches catches.
                if (DriverPrefs.getDriver().getDriverNo()
                        == JSON.parseObject(message.getContent()).getLong("driverNo").longValue()) {
                    Order temp = JSON.parseObject(message.getContent(), Order.class);
                    String grabTip = getString(CommonStringRes.grabTip);
                    // While OrderState.isLoading is set, the loading variant of the grab prompt is
                    // spoken instead.
                    if (OrderState.isLoading) {
                        grabTip = getString(CommonStringRes.grabTipLoading);
                    }
                    NaviVoice.getInstance().playMessage(grabTip, 6);

                    // On Android 8.0 or later with isNoPendingOrder true only the notification is
                    // shown; otherwise the task is brought forward and the grab-success screen
                    // opens with 1 as its last argument.
                    if (AppUtils.isNoPendingOrder(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        showOrderNotification(temp, message);
                    } else {
                        AppUtils.bringOrderTaskToFront(this);
                        RouteNavigator.navigateToRobSuccess(this, temp, 1);
                    }
                }
                // Posted for every message of this command, whether or not it names the current
                // driver.
                EventBus.getDefault().post(new EventBusOrder(message));
                EventBus.getDefault().post(new EventBusOrderStatusChangeBean());
                break;
            }
            case -11074: {
                DriverSwitchConfigBean switchConfigBean = DriverSharedPrefs.getDriverSwitchConfig();
                // Sets the same-way switch in the saved driver config to 0 and saves it, then
                // tells the driver with a one-button popup.
                switchConfigBean.setSameWaySwitch(0);
                DriverSharedPrefs.saveDriverSwitchConfig(switchConfigBean);
                CenterSingleButtonPopup popup = new CenterSingleButtonPopup(this);
                popup.setTitleText("已抵达目的地附近，自动停止顺路接单。");
                popup.setButtonText("知道了");
                popup.showP();
                break;
            }
            case -11073: {
                JSONObject statusObject = (JSONObject) JSON.parse(message.getContent());
                // The offline message is both spoken and shown in a dialog, and the home page's
                // loading state is cleared.
                String statusMessage = statusObject.getString("offlineMsg");
                statusObject.getBoolean("onlineStatus").booleanValue();
                NaviVoice.getInstance().playMessage(statusMessage, 6);

                DialogUtils.showSingleButtonDialog(this, statusMessage, "我知道了", null);
                if (homeFragment != null) {
                    homeFragment.setLoading(false);
                }
                break;
            }
            case -11047: {
                JSONObject stopObject = (JSONObject) JSON.parse(message.getContent());
                int bizType = stopObject.getIntValue("bizType");
                if (stopObject.getLongValue("driverNo") != DriverPrefs.getDriver()
                        .getDriverNo()) {
                    // return leaves dispatchMessage for another driver's message; nothing runs
                    // after the switch, so this has the same effect as break.
                    return;
                }
                RouteNavigator.navigateToStopBill(this, bizType, stopObject.getLongValue("orderNo"));
                EventBus.getDefault().post(new EventBusOrderStatusChangeBean());
                break;
            }
            case -11023:
                // The raw content string is passed to subscribers unparsed.
                EventBus.getDefault().post(new EventBusTravelServiceFee(message.getContent()));
                break;
            case -11022: {
                JSONObject reserveObject = JSON.parseObject(message.getContent());
                // The previous order dialog is dismissed but still referenced until the field is
                // overwritten below.
                if (orderDialog != null && orderDialog.isShowing()) {
                    orderDialog.dismiss();
                }
                AppUtils.bringOrderTaskToFront(this);
                // Shown on the top activity from ActivityStack rather than on this one, so the
                // dialog appears over whatever screen is in front.
                orderDialog = DialogUtils.showDialogWithButton(ActivityStack.getInstance().currentActivity(),
                        "您有一个预约单",
                        reserveObject.getString("msg"),
                        "我知道了", null);
                break;
            }
            case -11019: {
                JSONObject json = (JSONObject) JSON.parse(message.getContent());
                // The voice prompt plays only when needVoice is 1, isNoPendingOrder is false, no
                // order is loading, and the top activity is not a ModuleFlags screen reporting
                // flag 4; the event below is posted in every case, with type 1.
                if (json.getIntValue("needVoice") == 1 && !AppUtils.isNoPendingOrder(this)
                        && !OrderState.isLoading && (!(ActivityStack.getInstance().currentActivity() instanceof ModuleFlags)
                        || ((ModuleFlags) ActivityStack.getInstance().currentActivity()).getMoudleFlag() != 4)) {
                    NaviVoice.getInstance().playMessage(json.getString("voiceContent"), 2);
                }
                EventBus.getDefault().post(new EventBusMessage(message.getContent(), 1));
                break;
            }
            case -11071: {
                EventBusOrderInfoModifyNotify modifyNotify = JSON.parseObject(message.getContent(), EventBusOrderInfoModifyNotify.class);
                // The operator remark is spoken and the parsed bean is forwarded unchanged.
                NaviVoice.getInstance().playMessage(modifyNotify.getOperatorRemark(), 6);
                EventBus.getDefault().post(modifyNotify);
                break;
            }
            case -11070: {
                JSONObject messageObject = (JSONObject) JSON.parse(message.getContent());
                String content = messageObject.getString("content");
                // Voice only; nothing is forwarded for this command.
                NaviVoice.getInstance().playMessage(content, 6);
                break;
            }
            case -11069: {
                EventBusOrderProductBean productBean = JSON.parseObject(message.getContent(), EventBusOrderProductBean.class);
                // Parsed straight into the event bean and posted; no voice or state change.
                EventBus.getDefault().post(productBean);
                break;
            }
            case -11067:
                // handleOrderAssignMessage may return early for another driver, but the two events
                // below are still posted.
                handleOrderAssignMessage(message.getContent());
                EventBus.getDefault().post(new EventBusOrder(message));
                EventBus.getDefault().post(new EventBusOrderStatusChangeBean());
                break;
            case -11066: {
                EventBusUpdateRemark updateRemark = JSON.parseObject(message.getContent(), EventBusUpdateRemark.class);
                // Same pattern as the order-info case above: speak the remark and forward the
                // parsed bean.
                NaviVoice.getInstance().playMessage(updateRemark.getOperatorRemark(), 6);
                EventBus.getDefault().post(updateRemark);
                break;
            }
            case -11065:
                // handleOrderCancelMessage may return early, but the two events below are still
                // posted for every cancel message.
                handleOrderCancelMessage(message.getContent());
                EventBus.getDefault().post(new EventBusOrder(message));
                EventBus.getDefault().post(new EventBusOrderStatusChangeBean());
                break;
            case -11064: {
                EventBusFlightDelay flightDelay = JSON.parseObject(message.getContent(), EventBusFlightDelay.class);
                // Example: broadcast 1 with useDateStr holding a time of 14:05 fills
                // flightDelayTip with the broadcast date string and "14:05"; with any other value
                // nothing is spoken, but the event is still posted.
                if (flightDelay.getBroadcast() == 1) {
                    String delayTip = MessageFormat.format(getString(StringRes.flightDelayTip),
                            flightDelay.getBroadcastDateStr(),
                            TimeUtils.formatWithPattern(flightDelay.getUseDateStr(), "HH:mm"));
                    NaviVoice.getInstance().playMessage(delayTip, 6);
                }
                EventBus.getDefault().post(flightDelay);
                break;
            }
            case -11063: {
                JSONObject objectContent = (JSONObject) JSON.parse(message.getContent());
                // The shared AppNewBean is created lazily, so the first tip message after start
                // works too; onEventBusAppNew then toggles the red dot from the posted bean.
                if (OrderState.newAppInfo == null) {
                    OrderState.newAppInfo = new AppNewBean();
                }
                OrderState.newAppInfo.setTipRemark(objectContent.getString("tipRemark"));
                EventBus.getDefault().post(OrderState.newAppInfo);
                break;
            }
            case -11062: {
                JSONObject rewardObject = (JSONObject) JSON.parse(message.getContent());

                long orderNo = rewardObject.getLong("outOrderNo");
                //金额以分为单位，显示时转换为元
                double rewardAmount = rewardObject.getLong("realPayAmount");
                // rewardAmount is a double, so division keeps fractions: realPayAmount 1250
                // becomes 12.5 in the posted event.
                EventBus.getDefault().post(new EventBusQrCodePayCallBack(orderNo, rewardAmount / 100));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Socket connection status changes are received but not acted on.
     */
    @Override
    public void onStatusChanged(SocketConnectionStatus status) {
    }

    /**
     * Setting the field to null lets acquireWakeLock build a new lock later; an exception from
     * release is printed and ignored.
     */
    private void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows fragment and hides currentFragment; passing the current fragment does nothing. A
     * fragment not yet added is added to the container on its first switch, and only already-added
     * fragments get the visibility hints.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != currentFragment) {
            if (fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(currentFragment);
                transaction.show(fragment);
                transaction.commit();

                // Visibility hints are set after commit is queued, so fragments that read them
                // know which tab is in front.
                fragment.setUserVisibleHint(true);
                currentFragment.setUserVisibleHint(false);
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(currentFragment);
                transaction.add(ViewIds.fragmentContainer, fragment);
                transaction.commit();
            }
            currentFragment = fragment;
        }
    }

    /**
     * Maps each tab view to its fragment and index; clicks on any other view return before
     * updateTabSelection runs.
     */
    @Override
    public void onClick(View view) {
        int selectedIndex = -1;

        if (view.getId() == ViewIds.tabHome) {
            switchFragment(homeFragment);
            selectedIndex = 0;
        } else if (view.getId() == ViewIds.tabOrder) {
            switchFragment(orderFragment);
            selectedIndex = 1;
        } else if (view.getId() == ViewIds.tabCenter) {
            switchFragment(centerFragment);
            selectedIndex = 2;
        } else if (view.getId() == ViewIds.tabMine) {
            switchFragment(mineFragment);
            selectedIndex = 3;
        } else {
            return;
        }
        updateTabSelection(selectedIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityHome);

        // EventBus registration, the timer and the notification manager are set up before the
        // driver check, so onDestroy's unregister and cancelAll have objects to act on even when
        // init is skipped.
        EventBus.getDefault().register(this);
        //初始化定时器
        countdownTimer = new RxTimer();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Without a saved driver the activity keeps its layout but gets no tabs, fragments, socket
        // listeners, presenter or backstage manager.
        if (DriverPrefs.getDriver() == null) {
            return;
        }

        init();

        NaviVoice.getInstance().initSpeech(this);
        NaviVoice.getInstance().init(this);

        AppUtils.applyMapStyle(this);

        // Starts the log reporter with the driver number, the Android id and an upload URL built
        // from ServerConfig.loganUrl.
        ReportClient.getInstance().start("driver", String.valueOf(DriverPrefs.getDriver().getDriverNo()), AppUtils.getAndroidId(), ServerConfig.loganUrl + "upload.json");

        backstageManager = BackstageOrderManager.getInstance();
        // backstageManager is set only after init, yet handlers use it; init registers the socket
        // listeners whose messages reach those handlers.
        backstageManager.register(this.getApplication());
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, cancels pending countdowns, dismisses the tip dialog if
        // shown, and releases the wake lock taken in init.
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if (countdownTimer != null) {
            countdownTimer.cancelAll();
        }

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }

        releaseWakeLock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusAppNew(AppNewBean appNewBean) {
        // The red dot tracks whether the latest AppNewBean carries a tip remark.
        if (!TextUtils.isEmpty(appNewBean.getTipRemark())) {
            tipRedDot.setVisibility(View.VISIBLE);
        } else {
            tipRedDot.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEventLoadModule(EventBusTokenExpire expire) {
        ToastUtil.showMessage(getString(StringRes.tokenExpiredToast));
        OrderState.orders.size();
        DriverPrefs.saveDriver(null);
        DriverPrefs.clearList("SP_VIP_SEARCH_ADDRESS");
        DriverPrefs.clearList("SP_HOME");
        DriverSharedPrefs.setShowNaviCross(true);
        DriverSharedPrefs.setImVoiceSetting(true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        SocketController.stopSocket(this);
        try {
            NaviVoice.getInstance().stopSpeaking();
            VibratorUtil.getInstance(this).cancelVibrate();

        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the launcher home screen instead of finishing, so this activity stays alive
        // in the background and keeps handling socket messages.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * On a failed fix the GPS popup and network dialog are shown unless the top activity
     * implements GpsErrorSetting and opts out. On success the popup is dismissed, the city is
     * saved when a city code is present, and a location report is sent unless an order is loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            if (ActivityStack.getInstance().currentActivity() instanceof GpsErrorSetting) {
                if (((GpsErrorSetting) ActivityStack.getInstance().currentActivity()).notShowGpsError()) {
                    return;
                }
            }
            DialogUtils.showGpsPopup(ActivityStack.getInstance().currentActivity());
            showGpsDialog();
            return;
        }

        // Here showGpsDialog only updates the network alert from current connectivity, showing or
        // hiding it.
        showGpsDialog();

        DialogUtils.dismissGpsPopup();
        if (!TextUtils.isEmpty(aMapLocation.getCityCode())) {
            DriverSharedPrefs.saveCityInfo(LocationInfo.processCityInfoCode(aMapLocation), LocationInfo.processCityInfoName(aMapLocation));
        }
        if (OrderState.isLoading) {
            return;
        }

        // Example: isShowing true with selectedIndex 3 sends the in-service report (command 11023)
        // that carries lastOrderNo first; any other combination sends the plain location report
        // (command 11003).
        if (OrderState.isShowing && OrderState.selectedIndex == 3) {
            sendInServiceCmdMsg(aMapLocation);
        } else {
            sendUpdateLocationCmdMsg(aMapLocation);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity go through the same tab and push handling as
        // the launch intent.
        handleIntent(intent);
    }

    /**
     * 每次resume中设置false
     */
    @Override
    protected void onResume() {
        super.onResume();
        preventRealTimeOrder = false;
    }

    /**
     * 上传音频通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSoundRecorder(EventBusOssUrl ossUrlEvent) {
        // Passes the order number and uploaded audio URL from the event to the presenter.
        homePresenter.reportOrderEvent(ossUrlEvent.getOrderNo(), ossUrlEvent.getUrl());
    }

    /**
     * 版本检测失败
     */
    public void versionCheckFail(String msg, int errno, int type) {

    }

    /**
     * Does nothing unless an update is needed. A forced update is always shown; an optional one is
     * shown while the stored count is below recommendTimes, and the count is raised after each
     * showing. Example: recommendTimes 3 with count 0 shows it on three checks, then stops once
     * the count reaches 3.
     */
    public void versionCheckSuccess(Version version, int type) {
        if (!version.isNeedUpdateFlag()) {
            return;
        }
        if (version.isNeedForceUpdateFlag()) {
            UpdateModel updateModel = new UpdateModel();
            updateModel.setApkUrl(version.getAppDownloadUrl());
            updateModel.setReleaseNoteList(version.getUpdateDesc());
            updateModel.setVersionName(version.getVersion());
            updateModel.setRequired(version.isNeedForceUpdateFlag());
            updateModel.setNeedUpdateFlag(version.isNeedUpdateFlag());
            updateModel.setRecommendTimes(version.getRecommendTimes());
            UpdateHelper.from(this)
                    .showUpdate(updateModel);
        } else {
            int count = DriverSharedPrefs.getVersionScopedInt();
            if (count < version.getRecommendTimes()) {
                UpdateModel updateModel = new UpdateModel();
                updateModel.setApkUrl(version.getAppDownloadUrl());
                updateModel.setReleaseNoteList(version.getUpdateDesc());
                updateModel.setVersionName(version.getVersion());
                updateModel.setRequired(version.isNeedForceUpdateFlag());
                updateModel.setNeedUpdateFlag(version.isNeedUpdateFlag());
                updateModel.setRecommendTimes(version.getRecommendTimes());
                UpdateHelper.from(this)
                        .showUpdate(updateModel);
                count++;
                DriverSharedPrefs.saveVersionScopedInt(count);
            }
        }
    }

    @Subscribe
    public void preventRealTimeOrder(EventBusPreventRealTimeOrder event) {
        // Subscribed without a thread mode, so it runs on the posting thread; onResume resets the
        // flag to false.
        preventRealTimeOrder = event.isPreventRealTimeOrder();
    }

    /**
     * 显示通知
     *
     * @param title          标题
     * @param text           内容
     * @param notificationId 通知id
     * @param pendingIntent  点击通知时的跳转
     */
    public void showNotification(String title, String text, int notificationId, PendingIntent pendingIntent) {
        //Android 版本大于等于8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //显示通知
            NotificationChannel channel = new NotificationChannel("dispatch", "派单通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
            // Create a notification and set the notification channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "dispatch");

            builder.setContentTitle(title);
            builder.setContentIntent(pendingIntent);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            builder.setStyle(style);
            builder.setSmallIcon(IconRes.smallIcon);
            builder.setPriority(Notification.PRIORITY_HIGH);
            // "call" matches the framework's call category constant.
            builder.setCategory("call");

            Notification notification = builder.build();

            notificationManager.notify(notificationId, notification);
        } else {
            // Below Android 8.0 no notification is posted; the order task is brought forward
            // instead.
            AppUtils.bringOrderTaskToFront(this);
        }
    }

    /**
     * Posts the order as a full-screen notification (id 1001) opening CallOrderActivity with the
     * order and raw message, and records its order number in OrderState.endTime. Text example:
     * type 1 stamps today's formatted time, giving tips + time + " [起点]:A [终点]:B"; type 7 drops
     * the end point; any other type uses the order's existing format date with both points.
     */
    public void showOrderNotification(Order order, Message2 message2) {
        //Android 版本大于等于8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //显示通知
            String text;
            // getOrderType is unboxed, so a null type throws here.
            if (order.getOrderType().intValue() == 1) {
                order.setFormatDate(TimeUtils.formatTodayTime(System.currentTimeMillis()));
                text = order.getTips() + order.getFormatDate() + " [起点]:" + order.getStartLocation() + " [终点]:" + order.getEndLocation();
            } else if (order.getOrderType().intValue() == 7) {
                // 该类型只显示起点
                text = order.getTips() + order.getFormatDate() + " [起点]:" + order.getStartLocation();
            } else {
                text = order.getTips() + order.getFormatDate() + " [起点]:" + order.getStartLocation() + " [终点]:" + order.getEndLocation();
            }
            Intent gradIntent = new Intent(this, CallOrderActivity.class);
            gradIntent.putExtra("arouter_name_order", order);
            gradIntent.putExtra("msg", message2);
            // Request code 0 with FLAG_UPDATE_CURRENT means the newest order's extras replace
            // those of any earlier pending order notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, gradIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationChannel channel = new NotificationChannel("dispatch",
                    "派单通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
            // Create a notification and set the notification channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "dispatch");
            builder.setContentTitle("派单通知");
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            builder.setStyle(style);
            builder.setSmallIcon(IconRes.smallIcon);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setCategory("call");
            // A full-screen intent may let the system launch CallOrderActivity directly, for
            // example on a locked screen, instead of only showing the banner.
            builder.setFullScreenIntent(pendingIntent, true);
            Notification notification = builder.build();
            notificationManager.notify(1001, notification);
            // The cancel and assign handlers compare this order number before removing
            // notification 1001.
            OrderState.endTime = order.getOrderNo();
        } else {
            AppUtils.bringOrderTaskToFront(this);
        }
    }

    /**
     * 把当前本人的信息，包括坐标点发送到服务器
     *
     * @param aMapLocation 定位信息
     */
    private void sendUpdateLocationCmdMsg(AMapLocation aMapLocation) {
        Message2 message = new Message2();
        message.setCommand((short) 11003);
        message.setFlag(true);
        StringBuilder builder = new StringBuilder();
        builder.append(DriverPrefs.getDriver().getDriverNo())
                .append(":")
                .append(aMapLocation.getLongitude())
                .append(",")
                .append(aMapLocation.getLatitude())
                .append(",")
                .append(aMapLocation.getBearing())
                .append(",")
                .append(aMapLocation.getAccuracy())
                .append(",")
                .append(aMapLocation.getAltitude())
                .append(",")
                .append(aMapLocation.getSpeed())
                .append(":")
                .append(DriverPrefs.getDriver().getCityCode())
                .append(":")
                .append(AppUtils.readAndroidId(this))
                .append(":")
                .append(aMapLocation.getLocationType())
                .append(":")
                .append(OrderState.lastOrderNo);

        message.setContent(builder.toString());
        SocketClient.getInstance().sendRequest(message, null);
        // Logged at most once every 30 seconds through reportMessageThrottled.
        reportMessageThrottled(message.describe());
    }

    /**
     * Sends a JSON status report (command 19997) only for command -11006: the isNoPendingOrder
     * state of the top activity, preventRealTimeOrder as a string, driver and order numbers,
     * whether the top activity is a ModuleFlags screen with flag 1, and a timestamp. Any exception
     * is printed and swallowed, so the -11006 handling in dispatchMessage continues.
     */
    private void sendOrderStatusReport(Message2 message2) {
        try {
            if (message2.getCommand() == -11006) {
                Order temp = JSON.parseObject(message2.getContent(), Order.class);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isBack", AppUtils.isNoPendingOrder(ActivityStack.getInstance().currentActivity()));
                jsonObject.put("os", "Android");
                jsonObject.put("isCanRecv", preventRealTimeOrder + "");
                jsonObject.put("uid", DriverPrefs.getDriver().getDriverNo() + "");
                jsonObject.put("orderNo", temp.getOrderNo() + "");
                jsonObject.put("isProcressing", (ActivityStack.getInstance().currentActivity() instanceof ModuleFlags
                        && ((ModuleFlags) ActivityStack.getInstance().currentActivity()).getMoudleFlag()
                        == 1) + "");
                jsonObject.put("timestamp", System.currentTimeMillis());

                Message2 msg8012 = new Message2();
                msg8012.setCommand((short) 19997);
                msg8012.setContent(jsonObject.toJSONString());
                msg8012.setFlag(false);
                SocketClient.getInstance().sendRequest(msg8012, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把当前本人的信息，包括坐标点，订单号发送到服务器
     *
     * @param aMapLocation 定位信息
     */
    private void sendInServiceCmdMsg(AMapLocation aMapLocation) {
        Message2 message = new Message2();
        message.setFlag(true);
        message.setCommand((short) 11023);
        StringBuilder builder = new StringBuilder();
        builder.append(OrderState.lastOrderNo)
                .append(",")
                .append(aMapLocation.getLongitude())
                .append(",")
                .append(aMapLocation.getLatitude())
                .append(",")
                .append(aMapLocation.getAccuracy())
                .append(",")
                .append(aMapLocation.getSpeed())
                .append(",").append(0).append(",")
                .append(AppUtils.readAndroidId(this))
                .append(",")
                .append(DriverPrefs.getDriver()
                        .getDriverNo())
                .append(",")
                .append(aMapLocation.getLocationType())
                .append(",")
                .append("A")
                .append(",")
                .append(aMapLocation.getBearing())
                .append(",")
                .append(aMapLocation.getAltitude())
                .append(",")
                .append(LocationInfo.processCityInfoCode(aMapLocation));
        message.setContent(builder.toString());
        SocketClient.getInstance().sendRequest(message, null);
        reportMessageThrottled(message.describe());
    }

    /**
     * 初始化界面
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        homeTab = findViewById(ViewIds.tabHome);
        homeTab.setOnClickListener(new DebouncedClickListener(this));

        orderTab = findViewById(ViewIds.tabOrder);
        orderTab.setOnClickListener(new DebouncedClickListener(this));

        centerTab = findViewById(ViewIds.tabCenter);
        centerTab.setOnClickListener(new DebouncedClickListener(this));

        mineTab = findViewById(ViewIds.tabMine);
        mineTab.setOnClickListener(new DebouncedClickListener(this));

        tipRedDot = findViewById(ViewIds.ivTipRedDot);//小红点


        initFragments();

        registerListeners();

        homePresenter = new HomePresenterImpl(this);

        initCityCode();

        initLaunchData();

        acquireWakeLock();

        homePresenter.versionCheck(1);
    }

    private void initCityCode() {
        // Config is requested for the saved driver's city code, so this needs a saved driver,
        // which onCreate has already checked.
        homePresenter.loadConfigs(DriverPrefs.getDriver().getCityCode());
    }

    /**
     * Does nothing when isNoPendingOrder is true. Otherwise shows the network-unavailable alert,
     * created on first use, while offline, and dismisses it once connected.
     */
    private void showGpsDialog() {
        if (AppUtils.isNoPendingOrder(this)) {
            return;
        }
        if (!NetworkUtils.isConnected(this)) {
            if (gpsDialog == null) {
                gpsDialog = DialogUtils.showAlertDialog(this, getString(StringRes.networkUnavailableText));
            } else if (!gpsDialog.isShowing()) {
                gpsDialog.show();
            }
        } else {
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }
        }
    }

    /**
     * getExtras returns null for an intent without extras, and the resulting exception is caught,
     * so such intents are ignored. "order_tab" is checked after "home_tab", so it wins when both
     * are present; a push intent with a non-empty URL is routed through SchemeRouter.
     */
    private void handleIntent(Intent intent) {
        try {
            if (intent.getExtras().containsKey("home_tab")) {
                switchFragment(homeFragment);
                updateTabSelection(0);
            }
            if (intent.getExtras().containsKey("order_tab")) {
                switchFragment(orderFragment);
                updateTabSelection(1);
                orderFragment.selectFirstTab();
            } else if(intent.getExtras().containsKey("order_no_key") && intent.getExtras().containsKey("order_biz_type_key")) {
                String orderNo = intent.getStringExtra("order_no_key");
                String bizType = intent.getStringExtra("order_biz_type_key");
            } else if (intent.getExtras().containsKey("push_msg_type") && intent.getExtras().containsKey("push_url")) {
                String pushUrl = intent.getStringExtra("push_url");
                int pushType = intent.getIntExtra("push_msg_type", 0);
                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(pushUrl)) {
                    SchemeRouter.route(pushUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportMessageThrottled(String messageLog) {
        // Example: logs at 0 s, skips a call at 20 s, logs again at 31 s; the gap must be strictly
        // more than 30,000 ms.
        if (System.currentTimeMillis() - lastMessageReportTime > TimeUnit.SECONDS.toMillis(30)) {
            lastMessageReportTime = System.currentTimeMillis();
            ReportClient.getInstance().log(messageLog, 8);
        }
    }

    /**
     * Creates the screen-bright wake lock once and acquires it with no timeout, so the screen
     * stays on until releaseWakeLock runs in onDestroy; exceptions are printed and ignored.
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        try {
            PowerManager pm;
            if (wakeLock == null) {
                pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "driver");
            }
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the home fragment is loaded at start and becomes currentFragment; the other three are
     * added to the container on their first switchFragment.
     */
    private void initFragments() {
        homeFragment = new WorkPageNewFragment();
        orderFragment = new MyOrderTabFragment();
        centerFragment = (Fragment) app.route.RouteNavigator.getFragment("/center/center");
        mineFragment = new MineFragment();

        currentFragment = homeFragment;
        loadRootFragment(ViewIds.fragmentContainer, homeFragment, false, false);

        updateTabSelection(0);
    }

    private void initLaunchData() {
        // The push id is sent only when one is stored, then the launch intent gets the same
        // handling as onNewIntent.
        if (!TextUtils.isEmpty(DriverSharedPrefs.getAliPushId())) {
            homePresenter.updatePushId();
        }
        handleIntent(getIntent());
    }

    /**
     * Selects and bolds only the tab at index; an index outside 0 to 3 selects none. The home tab
     * draws under a transparent status bar with zero top margin, while the other tabs push the
     * container down by the status bar height and color the bar.
     */
    private void updateTabSelection(int index) {
        homeTab.setSelected(index == 0);
        orderTab.setSelected(1 == index);
        centerTab.setSelected(2 == index);
        mineTab.setSelected(3 == index);

        homeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        orderTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        centerTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mineTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        switch (index) {
            case 0:
                homeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((RelativeLayout.LayoutParams) findViewById(ViewIds.fragmentContainer).getLayoutParams()).topMargin = 0;
                StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, false);
                break;
            case 1:
                orderTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((RelativeLayout.LayoutParams) findViewById(ViewIds.fragmentContainer).getLayoutParams()).topMargin = DensityUtil.getStatusBarHeight(this);
                StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBarColor), true);
                break;
            case 2:
                centerTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((RelativeLayout.LayoutParams) findViewById(ViewIds.fragmentContainer).getLayoutParams()).topMargin = DensityUtil.getStatusBarHeight(this);
                StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBarColor), true);
                break;
            case 3:
                mineTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((RelativeLayout.LayoutParams) findViewById(ViewIds.fragmentContainer).getLayoutParams()).topMargin = DensityUtil.getStatusBarHeight(this);
                StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBarColor), true);
                break;
            default:
                ((RelativeLayout.LayoutParams) findViewById(ViewIds.fragmentContainer).getLayoutParams()).topMargin = DensityUtil.getStatusBarHeight(this);
                StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.statusBarColor), true);
                break;
        }
    }

    /**
     * Registers this activity as a message filter with SocketController and as the status listener
     * on SocketClient, which is how socket messages reach matches.
     */
    private void registerListeners() {
        SocketController.registerListener(this);
        SocketClient.getInstance().setStatusListener(this);
        SocketController.registerListener(this);
        SocketClient.getInstance().setStatusListener(this);
    }

    /**
     * Replies to the server with command 11127 carrying biz type and order number, speaks the
     * reservation prompt, then either hands the order to the backstage manager (isNoPendingOrder
     * true on Android 8.0 or later) or shows the order dialog on the top activity, which is cast
     * to BaseActivity.
     */
    private void handleReserveOrder(Order order) {
        Message2 replyMessage = new Message2();
        replyMessage.setCommand((short) 11127);
        JSONObject object = new JSONObject();
        object.put("biz", order.getBizType());
        object.put("orderNo", order.getOrderNo());
        replyMessage.setContent(object.toJSONString());
        SocketClient.getInstance().sendRequest(replyMessage, null);
        NaviVoice.getInstance().playMessage(getString(CommonStringRes.orderReserveTip), 6);
        if (AppUtils.isNoPendingOrder(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            backstageManager.setStatusAndOrder(BackstageOrderStatusEnum.ORDER_RESERVE, order);
        } else {
            DialogUtils.showOrderDialog((BaseActivity) ActivityStack.getInstance().currentActivity(), order);
        }
    }
}

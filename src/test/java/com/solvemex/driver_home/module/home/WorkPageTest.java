/*
 * Drives the home work page against seeded backend data. The tests cover going online through the
 * face check and resting, the KPI figures and order list, a delayed-flight note, a real-time order
 * pushed while in the background, the message and activity dots, registration states, the contract
 * page, and the fatigue-rest rules. setUp resets the static OrderState.isOnline, signs in, and
 * grants location permissions. Each test seeds driver.attrs or orders before host.launch(). Tests
 * that change data after launch send the app to the background and back before checking the
 * screen. order() adds an order with fee and billing times, and texts() gathers the text of any
 * view tree, such as a dialog.
 */
package com.solvemex.driver_home.module.home;

import android.Manifest;

import com.solvemex.driver.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.cloud.SpeechSynthesizer;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.h5.ActWebview;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.driver_common.module.RobOrderSuccessDialog.RobOrderSuccessActivity;
import com.solvemex.driver_home.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.order.OrderState;
import stub.backend.BackendState;
import stub.socket.SocketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A common phone's screen: the default 470dp height leaves the work page no room for its order list. */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class WorkPageTest {
    /**
     * Milliseconds in a minute, used to place order times relative to the backend's now().
     */
    private static final long MIN = 60_000L;
    private Host host;
    /**
     * The backend's record of the signed-in account. The app reads and writes its attrs map, for
     * example the online flag.
     */
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        OrderState.isOnline = false; // the app's statics outlive a test here; a new process starts offline
        driver = host.signIn("13800138000");
        // Granted before any launch, so the app finds both location permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void goOnlineThroughTheFaceCheckAndTakeABreak() {
        driver.attrs.put("online", true);
        // The backend already reports the driver online, so the page should open in the online
        // state showing "休息".
        driver.attrs.put("onlineSince", host.backend.state().now());
        host.launch();
        host.run(4000);
        assertTrue("the server's online state shows", host.texts().contains("休息"));
        assertTrue(host.tap("休息"));
        host.run(1500);
        // The rest tap must have written online=false back to the backend, not only changed the
        // button.
        assertEquals(false, driver.attrs.get("online"));
        assertTrue(host.texts().contains("点击上线"));

        assertTrue(host.tap("点击上线"));
        host.run(500);
        // Going online first asks for the face check. Completing it must set both faceVerified and
        // online on the backend.
        assertTrue("face check asked first", host.tap("开始认证"));
        host.run(2000);
        assertEquals(true, driver.attrs.get("faceVerified"));
        assertEquals(true, driver.attrs.get("online"));
        assertTrue(host.texts().contains("休息"));
    }

    @Test
    public void kpisAndOrdersShowTheServersDataAndATapOpensTheOrder() {
        // The server's clock stands at today's noon, so the orders finished hours back stay today's.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Only the hour is set, so the skew moves the backend's clock to around noon today. For
        // example, a run at 09:15:30 gets a noon of 12:15:30 and a skew of +3 h.
        host.backend.state().clockSkew = noon.getTimeInMillis() - System.currentTimeMillis();
        long now = host.backend.state().now();
        // Two orders in status 6 and 7 with end billing times and fees 45.5 and 78. These are the
        // two the KPIs should count: 2 orders and 45.5 + 78 = 123.50.
        order(6, now - 90 * MIN, "西单", "国贸", 45.5, now - 100 * MIN, now - 80 * MIN);
        order(7, now - 60 * MIN, "望京", "三里屯", 78, now - 70 * MIN, now - 40 * MIN);
        // An order with a start time but no end time, which the list shows first.
        order(3, now - 10 * MIN, "北京南站", "中关村", 0, now - 5 * MIN, null);
        // A booked order two hours ahead with no billing times. It is the second row, and the one
        // tapped below.
        long booked = order(2, now + 120 * MIN, "首都机场T3", "金融街", 0, null, null);
        // Cleared so that only speech produced after this launch is checked.
        SpeechSynthesizer.spoken.clear();
        host.launch();
        host.run(4000);
        // String.valueOf turns the list into one text, so the check fails if any utterance
        // contains the word null.
        assertFalse("no rest is due, so nothing is spoken of it: " + SpeechSynthesizer.spoken, String.valueOf(SpeechSynthesizer.spoken).contains("null"));
        List<String> texts = host.texts();
        assertEquals("2", texts.get(texts.indexOf("完单数") - 1));
        assertEquals("123.50", texts.get(texts.indexOf("流水(元)") - 1));
        // The pool counter must sit inside the order_center_view container, not just somewhere on
        // the screen.
        assertEquals("the pool count stands with 订单大厅", R.id.order_center_view,
                ((View) host.current().findViewById(R.id.counter_text).getParent()).getId());
        assertTrue(texts.contains("北京南站"));
        RecyclerView list = host.current().findViewById(R.id.list_view);
        CommonAddressView address = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address_view);
        assertEquals("the address shows in the address colour", host.current().getColor(R.color.address_text),
                address.getStartAddressTv().getCurrentTextColor());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so row 1
        // is scrolled to and the looper run before it is read.
        list.scrollToPosition(1);
        host.run(200);
        assertTrue(host.texts().contains("首都机场T3"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.run(1500);
        assertEquals(RobOrderSuccessActivity.class, host.current().getClass());
        // The opened screen must carry the booked order itself, passed under the
        // "arouter_name_order" extra.
        assertEquals(booked, ((Order) host.current().getIntent().getSerializableExtra("arouter_name_order")).getOrderNo());
    }

    @Test
    public void aDelayedFlightShowsOnTheBookedOrder() {
        long booked = order(2, host.backend.state().now() + 120 * MIN, "首都机场T3", "金融街", 0, null, null);
        // The backend's order map is changed in place. Together, these three fields should produce
        // the delayed-flight line with the original time.
        Map<String, Object> o = host.backend.state().orders.get(String.valueOf(booked));
        o.put("displayOrigin", 1);
        o.put("beforeOrAfter", 2);
        o.put("beforeDateStr", "14:30");
        host.launch();
        host.run(4000);
        assertTrue(host.texts().toString(), host.texts().contains("航班延后，原时间14:30"));
    }

    @Test
    public void aPushedRealTimeOrderIsTakenWithVoiceAndNotification() throws Exception {
        // Online before launch, so the pushed order is dispatched to a driver who can take it.
        driver.attrs.put("online", true);
        driver.attrs.put("onlineSince", host.backend.state().now());
        host.launch();
        host.run(4000);
        long no = order(9, host.backend.state().now(), "北京西站", "望京SOHO", 0, null, null);
        // orderType 1 marks the order as real-time, so the spoken sentence names a real-time
        // order.
        host.backend.state().orders.get(String.valueOf(no)).put("orderType", 1);
        // The push arrives while the app is hidden, which is the case where it reports the take
        // with isBack.
        host.toBackground();
        host.run(1000);
        SpeechSynthesizer.spoken.clear();
        // The order is pushed over the socket as command -11006, using the JSON of the backend's
        // own order map.
        assertTrue(host.socket.push(driver.driverNo, (short) -11006,
                JSON.toJSONString(host.backend.state().orders.get(String.valueOf(no)))));
        host.run(1000);

        // The utterances are joined because the sentence may be spoken in more than one piece.
        assertTrue(SpeechSynthesizer.spoken.toString(), String.join("", SpeechSynthesizer.spoken).contains("您有一个实时单已接单，请尽快前往上车点"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1001);
        assertEquals("派单通知", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)).contains("[起点]:北京西站"));
        boolean reported = false;
        // Scans every frame the app sent. The |= keeps reported true once any frame with command
        // 19997 names this order with isBack set.
        for (SocketServer.Frame f : host.socket.received) {
            reported |= f.command == 19997 && JSON.parseObject(f.content).getLongValue("orderNo") == no
                    && JSON.parseObject(f.content).getBooleanValue("isBack");
        }
        assertTrue("the app told the server it took the order in the background", reported);

        // Reset to 0 so the next assertion proves that the return to the foreground set it, not
        // the earlier push.
        OrderState.lastOrderNo = 0;
        host.toForeground();
        host.run(1500);
        assertEquals("the order is taken up on return", no, OrderState.lastOrderNo);
        assertEquals(9, OrderState.orderStatus);
    }

    @Test
    public void messageAndActivityDotsShowWhatWaitsAndTheRewardPageOpens() {
        // The message dot shows while a push id is not among readPushIds. Marking "push-1" read
        // further down must hide it.
        driver.attrs.put("pushIds", new ArrayList<>(List.of("push-1")));
        driver.attrs.put("activity", "早高峰冲单奖");
        host.launch();
        host.run(4000);
        Activity home = host.current();
        assertEquals(View.VISIBLE, home.findViewById(R.id.message_dot).getVisibility());
        assertTrue("the top bar's back and notice buttons say what they do", host.texts().containsAll(List.of("返回", "通知")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.activity_dot).getVisibility());
        home.findViewById(R.id.reward_view).performClick();
        Activity reward = host.run(1000);
        assertEquals(ActWebview.class, reward.getClass());
        // The reward shortcut opens the web page under the reward-order path.
        assertTrue(reward.getIntent().getStringExtra("url").contains("/m-share/driver/reward-order/index"));

        driver.attrs.put("readPushIds", new ArrayList<>(List.of("push-1")));
        reward.finish();
        host.run(300);
        // A background and foreground round trip makes the home load the read list again.
        host.toBackground();
        host.toForeground();
        host.run(1500);
        assertEquals("all read", View.GONE, home.findViewById(R.id.message_dot).getVisibility());
    }

    @Test
    public void registrationStatesShowOnTheInfoCard() {
        // Status 3 shows the rejected state. The reasons for one document should be joined with
        // "，" into a single line.
        driver.attrs.put("stepStatus", 3);
        driver.attrs.put("rejectReasons", Map.of("驾驶证", List.of("驾驶证照片模糊", "驾驶证已过期")));
        host.launch();
        host.run(4000);
        assertTrue(host.texts().contains("审核驳回"));
        assertTrue(host.texts().toString(), host.texts().contains("驾驶证照片模糊，驾驶证已过期"));

        driver.attrs.put("stepStatus", 2);
        host.toBackground();
        host.toForeground();
        host.run(1500);
        assertTrue(host.texts().contains("资料审核中"));

        driver.attrs.put("stepStatus", 1);
        // fillRate 0.4 should show as progress 40, that is 0.4 × 100.
        driver.attrs.put("fillRate", 0.4);
        host.toBackground();
        host.toForeground();
        host.run(1500);
        assertTrue(host.texts().contains("请尽快完善司机信息"));
        assertEquals(40, ((ProgressBar) host.current().findViewById(R.id.fill_progress)).getProgress());
    }

    @Test
    public void theSignTipOpensTheDriversContractPageWhichRetriesAndCloses() {
        // An unsigned status makes the sign tip show on the page.
        driver.attrs.put("signStatus", 0);
        host.launch();
        host.run(4000);
        host.current().findViewById(R.id.sign_tip_layout).performClick();
        Activity page = host.run(1500);
        WebView web = page.findViewById(R.id.web_view);
        String contract = shadowOf(web).getLastLoadedUrl();
        // The contract URL must carry this driver's number as its driverNo parameter.
        assertTrue(contract, contract.contains("/mobile/m-driver/contract/sign?driverNo=" + driver.driverNo));

        // The load error is raised on the page's first fragment. Its retry tap must load exactly
        // the URL passed in.
        HomeWebFragment fragment = (HomeWebFragment) ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        fragment.showLoadError(contract + "&retry=1", "数据加载失败");
        assertTrue(host.tap("页面加载失败，点击重试"));
        assertEquals(contract + "&retry=1", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.close_button).performClick();
        // The close button must finish the whole page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void fatigueRestShowsAndBlocksGoingOnlineAfterTheForcedOfflineCountdown() {
        long now = host.backend.state().now();
        // Three finished trips billed from 275 to 185, 180 to 95 and 90 to 5 minutes ago. That is
        // 90 + 85 + 85 = 260 minutes of driving within five hours online.
        order(6, now - 280 * MIN, "西单", "国贸", 60, now - 275 * MIN, now - 185 * MIN);
        order(6, now - 185 * MIN, "国贸", "望京", 70, now - 180 * MIN, now - 95 * MIN);
        order(6, now - 95 * MIN, "望京", "西单", 80, now - 90 * MIN, now - 5 * MIN);
        driver.attrs.put("activity", "早高峰冲单奖");
        // An activity with a target, so the popups include its "已完成" notice and going offline
        // should warn that the reward will be lost.
        driver.attrs.put("activityTarget", 10);
        driver.attrs.put("online", true);
        driver.attrs.put("onlineSince", now - 300 * MIN);
        host.launch();
        host.run(4000);
        List<String> shown = new ArrayList<>();
        // Collects the text of every dialog shown since launch. For the fatigue popup it also
        // checks the width is at least 280 dp, converted to pixels by the display density.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View popup = d.getWindow().getDecorView();
            shown.add(String.valueOf(texts(popup)));
            if (texts(popup).contains("防疲劳驾驶提醒")) {
                assertTrue("the rest popup is wide enough to read", popup.getWidth() >= 280 * popup.getResources().getDisplayMetrics().density);
            }
        }
        assertTrue(shown.toString(), shown.toString().contains("防疲劳驾驶提醒"));
        assertTrue(shown.toString(), shown.toString().contains("「早高峰冲单奖」已完成"));
        // The work page itself must also show the forced-rest banner, not only the popup.
        assertTrue(String.join("", host.texts()).contains("防疲劳驾驶强制休息中，系统将不会为您派单"));

        assertTrue(host.tap("休息"));
        host.run(1000);
        assertTrue(String.join("", host.texts()).contains("现在下线将无法获得奖励"));
        assertTrue(host.texts().contains("立即下线"));
        // Nothing is tapped for five seconds, so the countdown alone must take the driver offline
        // on the backend.
        host.run(5000);
        assertEquals("the countdown took the driver offline", false, driver.attrs.get("online"));
        assertTrue(host.texts().contains("点击上线"));

        assertTrue(host.tap("点击上线"));
        host.run(500);
        // The face check still runs, but the backend must stay offline. The refusal comes as a
        // toast, whose text is read from its view with texts().
        assertTrue(host.tap("开始认证"));
        host.run(1500);
        assertEquals(false, driver.attrs.get("online"));
        String toast = String.valueOf(texts(ShadowToast.getLatestToast().getView()));
        assertTrue(toast, toast.contains("休息期间系统将不会为您派单"));
        assertTrue(host.texts().contains("点击上线"));
    }

    /**
     * Depth-first, parent before children. Unlike the helper in MyOrdersTest, it also collects
     * text from views that are not visible.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * addOrder returns the backend's mutable order map. Billing times are stored only when given,
     * so a null leaves the field absent rather than null.
     */
    private long order(int status, long useTime, String from, String to, double fee, Long startBill, Long endBill) {
        Map<String, Object> o = host.backend.state().addOrder(driver.driverNo, status, useTime, from, to);
        o.put("fee", fee);
        if (startBill != null) o.put("startBillTime", startBill);
        if (endBill != null) o.put("endBillTime", endBill);
        return (Long) o.get("orderNo");
    }
}

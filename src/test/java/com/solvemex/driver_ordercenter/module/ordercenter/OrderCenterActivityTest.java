/*
 * Robolectric tests of the order pool, in which an order offered to the driver opens
 * OrderCenterActivity and is grabbed from there. setUp clears the static OrderState.orders, signs
 * in, launches to HomeActivity and makes the activity manager report home as the top task. Each
 * test adds a booking order to the backend's map with driverNo 0 and status 1, and offers it
 * through OrderEndpoints.offer. It then presses controls by their visible text through press and
 * find, and checks the order map afterwards. runUntil advances host time in 200 ms steps until a
 * condition holds.
 */
package com.solvemex.driver_ordercenter.module.ordercenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvemex.driver.Host;
import com.solvemex.driver_common.module.RobOrderSuccessDialog.RobOrderSuccessActivity;
import com.solvemex.driver_home.R;
import com.solvemex.driver_home.module.home.CallOrderActivity;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.order.OrderState;
import stub.backend.BackendState;
import stub.backend.OrderEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Grab a booking order from the pool: an order the dispatcher offers opens the order center; the driver grabs it. */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterActivityTest {
    private Host host;
    private BackendState state;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        // The static order list is cleared before the host exists so earlier orders can't appear,
        // and tearDown clears it again.
        OrderState.orders.clear();
        host = new Host();
        state = host.backend.state();
        driver = host.signIn("13800138000");
        host.launch();
        host.run(3000);
        assertEquals(HomeActivity.class, host.current().getClass());
        inFront(host.current());
    }

    /** What the system reports as the task's top activity; the work page opens offered orders only while it is in front. */
    private static void inFront(Activity activity) {
        // Only topActivity is set, and setTasks replaces the reported task list with this single
        // task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
    }

    @After
    public void tearDown() {
        host.stop();
        OrderState.orders.clear();
    }

    private Map<String, Object> bookingOrder() {
        String no = state.newOrderNo();
        // Map.of is immutable, but the backend and this test write fields such as driverNo,
        // orderStatus and bookClickTime into the order. It is therefore copied into a
        // ConcurrentHashMap, which also takes writes from another thread. The use time is
        // 7,200,000 ms, two hours ahead.
        Map<String, Object> o = new ConcurrentHashMap<>(Map.of("orderNo", Long.parseLong(no), "driverNo", 0L,
                "bizType", 2, "orderType", 1, "orderStatus", 1, "useTime", state.now() + 7_200_000L,
                "startLocation", "北京西站", "endLocation", "首都机场T3航站楼", "estimatePrice", 126.5));
        state.orders.put(no, o);
        return o;
    }

    /** Lets time pass until the condition holds (the backend answers in real time), at most ~3 s of it. */
    private void runUntil(java.util.function.BooleanSupplier done) {
        // done is checked before each step, so a condition that already holds costs no time. After
        // 60 steps of host.run(200) it stops silently, leaving the caller's asserts to fail.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) host.run(200);
    }

    /** Taps the control holding this text, as a finger on it does. */
    private boolean press(String text) {
        View view = find(host.current().getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        // The result is false when no clickable ancestor exists or performClick reports no
        // handler.
        return view != null && view.performClick();
    }

    private static View find(View view, String text) {
        // Subtrees that are invisible or gone are skipped, and the search is depth-first in child
        // order, so the first match wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so it also matches styled CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View hit = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void offeredOrderIsGrabbed() {
        Map<String, Object> order = bookingOrder();
        // Offering while home is reported as top lets the app open the pool on its own.
        OrderEndpoints.offer(state, String.valueOf(order.get("orderNo")));
        Activity center = host.run(1000);
        assertEquals(OrderCenterActivity.class, center.getClass());
        assertTrue(host.screen(), host.texts().contains("北京西站"));
        assertEquals("the card's address shows in the address colour", center.getColor(R.color.address_text),
                ((TextView) find(center.getWindow().getDecorView(), "北京西站")).getCurrentTextColor());
        assertTrue(host.screen(), press("抢单"));
        // A successful grab empties the pool, which closes the center.
        runUntil(center::isDestroyed);
        assertEquals(driver.driverNo, ((Number) order.get("driverNo")).longValue());
        assertTrue("the grabbed order leaves the pool, which closes", center.isDestroyed());
        assertTrue("the grab's success shows: " + host.screen(), host.current() instanceof RobOrderSuccessActivity);
        assertTrue(host.screen(), host.texts().containsAll(List.of("北京西站", "首都机场T3航站楼")));
        assertTrue(host.tap("好的"));
        host.run(1000);
        // After 好的 is tapped, the first entry of the driver's messages map must carry 好的 as its
        // remark; the casts expect a map whose values are maps.
        assertEquals("the success message is confirmed", "好的",
                ((Map<?, ?>) ((Map<?, ?>) driver.attrs.get("messages")).values().iterator().next()).get("remark"));
        assertTrue("the popup's click is reported", order.containsKey("bookClickTime"));
    }

    @Test
    public void orderGrabbedAsTheAppGoesToTheBackgroundShowsOverTheLockScreen() throws Exception {
        Map<String, Object> order = bookingOrder();
        OrderEndpoints.offer(state, String.valueOf(order.get("orderNo")));
        host.run(1000);
        assertTrue(press("抢单"));
        // The app goes to the background 300 ms after the grab, so the success has to arrive as
        // notification 1001.
        host.run(300);
        host.toBackground();
        runUntil(() -> shadowOf(notifications()).getNotification(1001) != null);
        Notification call = shadowOf(notifications()).getNotification(1001);
        assertTrue(String.valueOf(shadowOf(call).getBigText()), String.valueOf(shadowOf(call).getBigText()).contains("[终点]:首都机场T3航站楼"));
        // Sending the full-screen intent does what the system does over a lock screen, and should
        // open CallOrderActivity.
        call.fullScreenIntent.send();
        assertEquals(CallOrderActivity.class, host.run(500).getClass());
        assertTrue(host.screen(), host.texts().containsAll(List.of("北京西站", "首都机场T3航站楼")));
        assertEquals(host.current().getColor(R.color.address_text),
                ((TextView) find(host.current().getWindow().getDecorView(), "北京西站")).getCurrentTextColor());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void orderAnotherDriverGrabbedFirstIsMarkedAndDropped() {
        Map<String, Object> order = bookingOrder();
        OrderEndpoints.offer(state, String.valueOf(order.get("orderNo")));
        Activity center = host.run(1000);
        // Before the press, the backend order is handed to a second driver with status 2. The grab
        // therefore loses: the screen must show 已被抢, the pool closes and the order keeps the other
        // driver.
        long other = state.driverByPhone("13900139000").driverNo;
        order.put("driverNo", other);
        order.put("orderStatus", 2);
        assertTrue(press("抢单"));
        runUntil(() -> host.texts().contains("已被抢"));
        assertTrue(host.screen(), host.texts().contains("已被抢"));
        runUntil(center::isDestroyed);
        assertEquals(other, ((Number) order.get("driverNo")).longValue());
        assertTrue(center.isDestroyed());
    }

    @Test
    public void shortcutReopensThePoolWhileOrdersWait() {
        HomeActivity home = (HomeActivity) host.current();
        home.findViewById(R.id.order_center_view).performClick();
        // With no order offered, the shortcut leaves home in front.
        assertEquals("nothing waits", HomeActivity.class, host.run(500).getClass());
        OrderEndpoints.offer(state, String.valueOf(bookingOrder().get("orderNo")));
        Activity center = host.run(1000);
        // Going back to home leaves the offered order waiting, so the shortcut now opens the pool
        // again.
        center.findViewById(app.res2.ViewIds.backButton).performClick();
        assertEquals(HomeActivity.class, host.run(500).getClass());
        home.findViewById(R.id.order_center_view).performClick();
        assertEquals(OrderCenterActivity.class, host.run(500).getClass());
        assertTrue(host.screen(), host.texts().contains("北京西站"));
    }
}

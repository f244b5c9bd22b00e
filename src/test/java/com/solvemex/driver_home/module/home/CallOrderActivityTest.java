/*
 * Checks that an order pushed while the app is in the background arrives as notification 1001,
 * that the notification's full-screen intent opens CallOrderActivity, and that the "查看订单" button
 * posts the order on the EventBus and goes back to HomeActivity. setUp resets the static online
 * flag, signs in, and registers this instance on the default bus, so on() collects every
 * EventBusOrder into orders. tearDown unregisters the instance before it stops the host.
 */
package com.solvemex.driver_home.module.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.solvemex.driver.Host;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.order.OrderState;
import stub.backend.BackendServer;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order assigned while the app is in the background: a full-screen notification over the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class CallOrderActivityTest {
    private Host host;
    private BackendState.Driver driver;
    /**
     * Filled by on(). With EventBus's default thread mode, that call runs on whichever thread
     * posts the event.
     */
    private final List<EventBusOrder> orders = new ArrayList<>();

    @Subscribe
    public void on(EventBusOrder event) {
        orders.add(event);
    }

    @Before
    public void setUp() throws Exception {
        host = new Host();
        OrderState.isOnline = false; // a new process starts offline
        driver = host.signIn("13800138000");
        // The default bus outlives a single test, so tearDown must unregister this instance;
        // otherwise it would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    @Test
    public void orderAssignedInTheBackgroundOpensOverTheLockScreen() throws Exception {
        host.launch();
        // The app must reach the home screen in the foreground before it is hidden, so that the
        // push finds a running app in the background.
        assertEquals(HomeActivity.class, host.run(3000).getClass());
        host.toBackground();
        host.run(1000);
        String order = BackendServer.obj("orderNo", 880000042L, "driverNo", driver.driverNo, "orderType", 1, "bizType", 1,
                "startLocation", "北京南站", "endLocation", "首都机场T3", "tips", List.of("实时单")).toJSONString();
        // Command -11006 carries the order JSON to the signed-in driver's connection, and tell
        // must report that it was sent.
        assertTrue(host.backend.state().tell(driver.driverNo, (short) -11006, order));
        host.run(1000);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification call = shadowOf(nm).getNotification(1001);
        // The failure message shows the whole big text, so a missing start label can be seen at
        // once.
        assertTrue(String.valueOf(shadowOf(call).getBigText()), String.valueOf(shadowOf(call).getBigText()).contains("[起点]:北京南站"));
        // Fires the pending intent directly, as the system does when the screen is locked.
        call.fullScreenIntent.send(); // the locked screen shows it
        assertEquals(CallOrderActivity.class, host.run(500).getClass());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("实时") && texts.contains("北京南站") && texts.contains("首都机场T3"));
        // Cleared here so that index 0 is the event posted by the tap and not one posted while the
        // push arrived.
        orders.clear();
        assertTrue(host.tap("查看订单"));
        host.run(500);
        // The event carries the same command, -11006, that brought the push.
        assertEquals("the order goes to the order flow", (short) -11006, orders.get(0).getMsg().getCommand());
        assertEquals(HomeActivity.class, host.current().getClass());
    }
}

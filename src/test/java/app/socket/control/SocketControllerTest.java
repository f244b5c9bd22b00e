package app.socket.control;

import com.solvemex.driver.Host;
import com.solvemex.driver_common.eventbusDTO.EventBusSocketBindSuccess;
import com.solvemex.driver_common.eventbusDTO.EventBusTokenExpire;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.socket.message.Message2;
import stub.backend.BackendState;
import stub.socket.SocketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The driver's live channel as a screen's onResume opens it, against the socket stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketControllerTest {
    private Host host;
    private BackendState.Driver account;
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(EventBusSocketBindSuccess event) {
        events.add(event);
    }

    @Subscribe
    public void on(EventBusTokenExpire event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Registered before signing in and launching, so events.get(0) is the first event of
        // either type posted after this point.
        EventBus.getDefault().register(this);
        account = host.signIn("13900139000");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    @Test
    public void resumedScreenBindsALoggedInDriver() {
        host.launch();
        host.run(1500);
        assertTrue(host.socket.isBound(account.driverNo));
        assertTrue(events.get(0) instanceof EventBusSocketBindSuccess);
    }

    @Test
    public void heartbeatsFlowAndADroppedConnectionIsRetried() throws Exception {
        host.launch();
        host.run(1500);
        Thread.sleep(2500);
        assertTrue(host.socket.received.stream().anyMatch(f -> f.command == SocketServer.HEARTBEAT));
        host.socket.drop(account.driverNo);
        host.run(3000);
        assertTrue(host.socket.isBound(account.driverNo));
        // Exactly two LOGIN frames: the first bind and the one after the dropped connection is
        // opened again.
        assertEquals(2, host.socket.received.stream().filter(f -> f.command == SocketServer.LOGIN).count());
    }

    @Test
    public void driverWithoutLoginGetsTokenExpired() {
        // The backend logs this account out before launch, so the driver's stored token no longer
        // signs in.
        host.backend.state().logout(account);
        host.launch();
        host.run(1500);
        assertFalse(host.socket.isBound(account.driverNo));
        assertTrue(events.get(0) instanceof EventBusTokenExpire);
    }

    @Test
    public void pushedMessageReachesTheRegisteredFilter() {
        List<Message2> got = new ArrayList<>();
        // Registered before launch, so the listener is in place when the channel opens.
        SocketController.registerListener(message -> got.add(message));
        host.launch();
        host.run(1500);
        assertTrue(host.socket.push(account.driverNo, (short) -11006, "{\"orderNo\":7}"));
        host.run(500);
        // Other messages may arrive as well, so the first one with command -11006 is picked; get()
        // fails the test when none came.
        Message2 pushed = got.stream().filter(m -> m.getCommand() == -11006).findFirst().get();
        assertEquals("{\"orderNo\":7}", pushed.getContent());
    }

    @Test
    public void locationIsReportedToTheServer() {
        // Fixed coordinates are set as system properties for the launch and cleared in finally, so
        // later tests do not inherit them.
        System.setProperty("amap.location.lat", "39.9042");
        System.setProperty("amap.location.lng", "116.4074");
        try {
            host.launch();
            host.run(7000);
        } finally {
            System.clearProperty("amap.location.lat");
            System.clearProperty("amap.location.lng");
        }
        SocketServer.Frame report = host.socket.received.stream().filter(f -> f.command == 11003).findFirst().get();
        // The report content is the driverNo, a colon, then longitude before latitude:
        // 116.4074,39.9042 for the values set above.
        assertTrue(report.content, report.content.startsWith(account.driverNo + ":116.4074,39.9042,"));
    }
}

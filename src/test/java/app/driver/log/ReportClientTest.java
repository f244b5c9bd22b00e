package app.driver.log;

import com.solvemex.driver.Host;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The driver's log lines, as the home screen reports them to the log collector (loganUrl). */
@RunWith(RobolectricTestRunner.class)
public class ReportClientTest {
    private Host host;
    private BackendState.Driver account;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        account = host.signIn("13800138000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void socketMessagesReachTheLogCollector() throws Exception {
        host.launch();
        assertEquals(HomeActivity.class, host.run(3000).getClass());
        // the server tells the driver of new orders in the pool
        assertTrue(host.backend.state().tell(account.driverNo, (short) -18001, "{}"));
        host.run(500);
        Thread.sleep(500);
        List<?> logs = (List<?>) account.attrs.get("logs");
        assertTrue(String.valueOf(logs), logs != null && logs.stream().anyMatch(l -> ((String) l).startsWith("7:MSG_RECEIVE=")));
    }
}

package com.solvemex.driver.mine;

import android.app.Activity;
import android.widget.CheckBox;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.personal.PersonalFragment;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_home.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {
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

    /** Opens the personal page as the Mine page's row does and taps "cancel account". */
    private Activity askToCancel() throws InterruptedException {
        host.launch();
        host.run(3000);
        CommonActivityLauncher.start(host.current(), PersonalFragment.class);
        Activity personal = host.run(500);
        Thread.sleep(850); // the app's click guard
        personal.findViewById(R.id.tvCancellation).performClick();
        return host.run(1000);
    }

    @Test
    public void cancellingWithAReasonEndsTheAccountAndReturnsToLogin() throws Exception {
        Activity reasons = askToCancel();
        reasons.findViewById(R.id.llChecked1).performClick();
        reasons.findViewById(R.id.tvNext).performClick();
        Activity tip = host.run(1000);
        ((CheckBox) tip.findViewById(R.id.checkedAgreement)).setChecked(true);
        tip.findViewById(R.id.tvCannellation).performClick();
        host.run(2000);
        assertEquals("不再从事网约车行业", account.attrs.get("cancelled"));
        assertNull("token ended on the server", account.token);
        assertEquals(LoginActivity.class, host.current().getClass());
        assertEquals(0, DriverPrefs.getDriver().getDriverNo());
    }

    @Test
    public void anOrderNotFinishedStopsTheCancellation() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("orderNo", "880000001");
        order.put("driverNo", account.driverNo);
        order.put("orderStatus", 2);
        host.backend.state().orders.put("880000001", order);
        Activity personal = askToCancel();
        assertTrue("still on the personal page", ((CommonActivity) personal).getSupportFragmentManager().getFragments().get(0) instanceof PersonalFragment);
        assertTrue(host.texts().toString(), host.texts().contains("您还有未完成的订单，暂时无法注销"));
    }
}

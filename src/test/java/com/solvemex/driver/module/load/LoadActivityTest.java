/*
 * Checks where the launch screen leads. A first run shows a notice whose answer either closes the
 * app or restarts into the splash. Otherwise the splash sets the request signer's clock offset
 * from the backend and opens login or home, depending on whether a driver is stored. Tests that
 * skip the notice call markAppEntered before launching.
 */
package com.solvemex.driver.module.load;

import android.app.Activity;

import com.solvemex.driver.Host;
import com.solvemex.driver_home.module.home.HomeActivity;
import com.solvemex.driver_home.module.login.LoginActivity;
import com.solvemex.driver_home.module.login.LoginFragment;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.rxretrofit.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstRunDeclineClosesTheApp() {
        host.launch();
        host.run(500);
        assertNotNull("the notice shows", host.dialog());
        assertTrue(host.tap("不同意"));
        host.run(500);
        // Declining leaves no current activity, and the first-entry flag stays set.
        assertNull(host.current());
        assertTrue("asked again next time", DriverSharedPrefs.isAppFirstEnter());
    }

    @Test
    public void firstRunAgreeRestartsIntoTheSplash() {
        Activity notice = host.launch();
        host.run(500);
        assertTrue(host.tap("同意"));
        host.run(300);
        assertFalse(DriverSharedPrefs.isAppFirstEnter());
        // Agreeing destroys the notice activity and starts a new LoadActivity rather than moving
        // on inside it.
        assertTrue(notice.isDestroyed());
        assertEquals(LoadActivity.class, host.current().getClass());
        assertTrue(((LoadActivity) host.current()).getSupportFragmentManager().getFragments().get(0) instanceof LoadFragment);
    }

    @Test
    public void splashTakesTheServersClock() {
        DriverSharedPrefs.markAppEntered();
        // The backend clock runs one hour, 3,600,000 ms, ahead of the device.
        host.backend.state().clockSkew = 3_600_000L;
        host.launch();
        host.run(1000);
        long offset = RetrofitClient.getInstance().getInterceptor().getSigner().offset;
        // 5,000 ms of slack: with a one-hour skew, any offset from 3,595,001 to 3,604,999 ms
        // passes.
        assertTrue("offset " + offset, Math.abs(offset - 3_600_000L) < 5_000);
    }

    @Test
    public void splashOpensLoginWithoutAStoredDriver() {
        DriverSharedPrefs.markAppEntered();
        host.launch();
        host.run(3000);
        assertEquals(LoginActivity.class, host.current().getClass());
        assertTrue(((LoginActivity) host.current()).getSupportFragmentManager().getFragments().get(0) instanceof LoginFragment);
    }

    @Test
    public void splashOpensHomeForAStoredDriver() {
        // signIn stores the driver, so the splash goes home instead of to login.
        host.signIn("13800138000");
        host.launch();
        host.run(3000);
        assertEquals(HomeActivity.class, host.current().getClass());
    }
}

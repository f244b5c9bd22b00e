package com.solvemex.driver_home.module.home;

import android.Manifest;

import com.solvemex.driver.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.OrderState;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorkPageTest {
    private Host host;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        OrderState.isOnline = false;
        driver = host.signIn("13800138000");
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
        driver.attrs.put("onlineSince", host.backend.state().now());
        host.launch();
        host.run(4000);
        System.out.println(host.screen());
        assertTrue("the server's online state shows", host.texts().contains("休息"));
        assertTrue(host.tap("休息"));
        host.run(1500);
        System.out.println(host.screen());
        assertEquals(false, driver.attrs.get("online"));
        assertTrue(host.texts().contains("点击上线"));

        assertTrue(host.tap("点击上线"));
        host.run(500);
        System.out.println(host.screen());
        assertTrue("face check asked first", host.tap("开始认证"));
        host.run(2000);
        System.out.println(host.screen());
        assertEquals(true, driver.attrs.get("faceVerified"));
        assertEquals(true, driver.attrs.get("online"));
        assertTrue(host.texts().contains("休息"));
    }
}

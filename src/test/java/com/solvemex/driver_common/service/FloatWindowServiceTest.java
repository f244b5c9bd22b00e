package com.solvemex.driver_common.service;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvemex.driver.Host;
import app.order.OrderState;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.driver.common.R;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The floating window an online driver gets while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {
    private Host host;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        OrderState.isOnline = false; // a new process starts offline
        driver = host.signIn("13800138000");
        // bindService creates and binds the service, as the system does
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        host.stop();
    }

    /** The statuses the floating windows on screen show. */
    private static List<String> floating() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<String> shown = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            TextView status = v.findViewById(R.id.tv_status);
            if (status != null) shown.add(status.getText().toString());
        }
        return shown;
    }

    @Test
    public void onlineDriverGetsAFloatingWindowWhileInTheBackground() {
        driver.attrs.put("online", true);
        driver.attrs.put("onlineSince", host.backend.state().now());
        ShadowSettings.setCanDrawOverlays(true);
        host.launch();
        assertEquals(HomeActivity.class, host.run(3000).getClass());
        host.toBackground();
        host.run(1000);
        // (Host also starts a bound service as if started: that second copy shows no status)
        assertTrue(floating().toString(), floating().contains("接单中"));
        host.toForeground();
        host.run(1000);
        assertFalse("unbound, the window goes", floating().contains("接单中"));
    }
}

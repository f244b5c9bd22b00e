/*
 * Reproduces the tap on a push notification. With a signed-in driver on the home screen, each test
 * starts AliReceiverActivity with the extras a push carries and checks that ActWebview opens with
 * the pushed page. When the params JSON names a pushId, the backend records it as read; without
 * params, the page still opens.
 */
package com.solvemex.driver.receiver;

import android.content.Intent;

import com.solvemex.driver.Host;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.h5.ActWebview;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tapped push notification, as the push service opens its popup activity with the push's extras. */
@RunWith(RobolectricTestRunner.class)
public class AliReceiverActivityTest {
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
    public void tappedPushMarksItReadAndOpensItsPage() throws Exception {
        host.launch();
        // 3000 ms lets the splash reach the home screen, which binds the push id checked below.
        assertEquals(HomeActivity.class, host.run(3000).getClass());
        // the home screen bound the device's push id to the driver
        assertEquals(DriverSharedPrefs.getAliPushId(), account.attrs.get("pushId"));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AliReceiverActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", "收入通知").putExtra("summary", "本周收入已结算")
                .putExtra("url", "m-driver/driver-income/index").putExtra("pushView", "1")
                .putExtra("params", "{\"pushId\":\"push-7\"}");
        RuntimeEnvironment.getApplication().startActivity(push);
        host.run(1000);
        Thread.sleep(300);
        assertEquals(ActWebview.class, host.current().getClass());
        String url = ((ActWebview) host.current()).url;
        // The page address is the backend's mobile path with the push's url extra appended.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/mobile/m-driver/driver-income/index"));
        // Comparing with a one-element list means exactly the id from the params JSON was marked
        // read, once.
        assertEquals(List.of("push-7"), account.attrs.get("readPushIds"));
    }

    @Test
    public void aTappedPushWithoutParamsStillOpensItsPage() {
        host.launch();
        host.run(3000);
        // The same extras without "params", so no id can be marked read.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), AliReceiverActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", "收入通知").putExtra("summary", "本周收入已结算")
                .putExtra("url", "m-driver/driver-income/index").putExtra("pushView", "1");
        RuntimeEnvironment.getApplication().startActivity(push);
        host.run(1000);
        assertEquals(ActWebview.class, host.current().getClass());
    }
}

/*
 * Checks three ways a driver ends up signed out: the personal page's logout button, a socket
 * rebind after the server has ended the token, and a login elsewhere pushed over the socket. Each
 * test signs an account in, launches the app to HomeActivity, triggers the logout and ends with
 * assertBackAtLogin.
 */
package com.solvemex.driver_home.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.personal.PersonalFragment;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.socket.androidsocket.lib_socket.service.SocketService;
import com.solvemex.driver_home.module.home.HomeActivity;
import com.solvemex.driver_home.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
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


    /** Whether the app has stopped its socket service since last asked. */
    private static boolean socketStopped() {
        // Drains the whole queue rather than stopping at the first match, so the next check starts
        // from an empty queue.
        boolean stopped = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            stopped |= SocketService.class.getName().equals(intent.getComponent().getClassName());
        }
        return stopped;
    }

    private void assertBackAtLogin() {
        assertEquals(LoginActivity.class, host.current().getClass());
        assertEquals("stored driver cleared", 0, DriverPrefs.getDriver().getDriverNo());
        assertTrue("socket stopped", socketStopped());
    }

    @Test
    public void personalPageLogsOutThroughTheLoginService() throws Exception {
        host.launch();
        host.run(3000);
        assertEquals(HomeActivity.class, host.current().getClass());
        // The socket must be bound for this driver first, so that a later stop is caused by the
        // logout.
        assertTrue(host.socket.isBound(account.driverNo));
        // The result is dropped; this call only empties the stopped-service queue of stops that
        // happened during launch.
        socketStopped();
        // the Mine page's "personal" row opens it so
        CommonActivityLauncher.start(host.current(), PersonalFragment.class);
        Activity personal = host.run(500);
        Thread.sleep(850); // the app's click guard
        personal.findViewById(com.solvemex.driver.mine.R.id.tvLogOut).performClick();
        host.run(300);
        assertTrue(host.tap("确认退出"));
        host.run(2000);
        // A null token shows the server ended the session, not only the app.
        assertNull("token ended on the server", account.token);
        assertBackAtLogin();
    }

    @Test
    public void socketBindWithAnEndedTokenForcesLogout() {
        host.launch();
        host.run(3000);
        assertEquals(HomeActivity.class, host.current().getClass());
        // With the token ended on the backend and the socket dropped, the app rebinds using the
        // dead token; the rejection leads to the expiry toast and the logout.
        host.backend.state().logout(account);
        host.socket.drop(account.driverNo);
        host.run(3000);
        assertEquals("登录已过期，请重新登录", Host.toast());
        assertBackAtLogin();
    }

    @Test
    public void loginOnAnotherPhonePushedOverTheSocketForcesLogout() {
        host.launch();
        host.run(3000);
        assertEquals(HomeActivity.class, host.current().getClass());
        // A fresh backend login for the same account plays the other phone; the socket push that
        // follows forces the logout.
        host.backend.state().login(account);
        host.run(1000);
        assertEquals("您的账号已在其他设备登录", Host.toast());
        assertBackAtLogin();
    }
}

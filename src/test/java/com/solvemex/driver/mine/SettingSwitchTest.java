package com.solvemex.driver.mine;

import android.app.Activity;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.setting.SettingFragment;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingSwitchTest {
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

    private Activity openSettings() {
        host.launch();
        host.run(3000);
        // the Mine page's "setting" row opens it so
        CommonActivityLauncher.start(host.current(), SettingFragment.class);
        return host.run(1000);
    }

    @Test
    public void switchesShowTheServersStateAndChangeIt() {
        account.attrs.put("bookOrderSwitch", 0);
        account.attrs.put("relayOrderSwitch", 1);
        Activity setting = openSettings();
        SwitchButton book = setting.findViewById(R.id.switchBookOrder);
        SwitchButton relay = setting.findViewById(R.id.switchRelayOrder);
        assertFalse(book.isChecked());
        assertTrue(relay.isChecked());
        book.performClick();
        relay.performClick();
        host.run(1000);
        assertEquals(1, account.attrs.get("bookOrderSwitch"));
        assertEquals(0, account.attrs.get("relayOrderSwitch"));
        assertTrue(book.isChecked());
        assertFalse(relay.isChecked());
    }
}

/*
 * Checks the Mine tab and the personal page against a signed-in driver. The first test changes the
 * driver's name only on the backend between tab switches, so the new name can appear only if the
 * page asks again when the tab shows. It then checks that the setting and personal rows open their
 * fragments. The second test checks the car and insurance texts and that logging out ends the
 * server token and lands on LoginActivity.
 */
package com.solvemex.driver.mine;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.MineFragment;
import com.solvemex.driver.mine.ui.personal.PersonalFragment;
import com.solvemex.driver.mine.ui.setting.SettingFragment;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_home.module.login.LoginActivity;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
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

    /**
     * Only for CommonActivity hosts: returns the first fragment, which identifies the page shown.
     */
    private static Fragment page(Activity a) {
        return ((CommonActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void mineTabShowsTheDriverAndItsRowsOpenTheirPages() throws Exception {
        host.launch();
        HomeActivity home = (HomeActivity) host.run(3000);
        assertTrue(host.tap("我的"));
        host.run(500);
        assertTrue(host.texts().contains("王师傅"));
        // the page asks again each time the tab hides or shows
        account.name = "王大师傅";
        Thread.sleep(850); // the tabs' click guard
        assertTrue(host.tap("首页"));
        host.run(500);
        Thread.sleep(850); // the tabs' click guard
        assertTrue(host.tap("我的"));
        host.run(1000);
        // Passes only after the hide-and-show cycle through the home tab made the page fetch the
        // driver again.
        assertTrue(host.texts().toString(), host.texts().contains("王大师傅"));
        Thread.sleep(850); // the app's click guard
        home.findViewById(R.id.rlSetting).performClick();
        Activity setting = host.run(1000);
        assertTrue(page(setting) instanceof SettingFragment);
        // The setting screen is closed so home is in front again before its personal row is
        // clicked.
        setting.finish();
        host.run(300);
        Thread.sleep(850);
        home.findViewById(R.id.rlPersonal).performClick();
        Activity personal = host.run(1000);
        assertTrue(page(personal) instanceof PersonalFragment);
    }

    @Test
    public void personalInfoShowsTheCarsInsuranceAndLogsOut() throws Exception {
        // Gives the driver an insurance record, so the page offers the link to view insurance.
        account.attrs.put("insurance", "交强险 PA2026-0001");
        host.launch();
        host.run(3000);
        // the Mine page's "personal" row opens it so
        CommonActivityLauncher.start(host.current(), PersonalFragment.class);
        Activity personal = host.run(1000);
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.List.of("京A12345", "北京市", "查看保险信息")));
        Thread.sleep(850); // the app's click guard
        personal.findViewById(R.id.tvLogOut).performClick();
        host.run(300);
        // Logging out needs the confirm button in the dialog the log-out link opens.
        assertTrue(host.tap("确认退出"));
        host.run(1500);
        // Checked on the server: the driver's token is cleared there.
        assertNull("token ended on the server", account.token);
        assertEquals(LoginActivity.class, host.current().getClass());
    }
}

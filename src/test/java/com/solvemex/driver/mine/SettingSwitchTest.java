/*
 * Checks the settings page: which switches follow the server, which are kept on the device, and
 * the update and developer entries. The book, relay and same-way switches take their start state
 * from the account's attrs and write changes back there. The voice and floating-window switches
 * write local preferences. openSettings launches the app, starts SettingFragment directly and
 * returns the activity in front. Other tests check the update download's served file, the help
 * page URL and the environment switch screen.
 */
package com.solvemex.driver.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.app.lib.refreshlayout.EmptyLayout;
import com.solvemex.driver.DriverApplicationLike;
import com.solvemex.driver.Host;
import com.solvemex.driver.mine.ui.setting.DevelopmentActivity;
import com.solvemex.driver.mine.ui.setting.EnvModifyActivity;
import com.solvemex.driver.mine.ui.setting.SettingFragment;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.h5.ActWebview;
import com.solvemex.driver_common.utils.AppPrefs;
import com.solvemex.driver_common.views.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // Opposite start values, so one click each must turn one switch on and the other off.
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
        // The server stores the new values as 1 and 0, and the switches show them after the reply.
        assertEquals(1, account.attrs.get("bookOrderSwitch"));
        assertEquals(0, account.attrs.get("relayOrderSwitch"));
        assertTrue(book.isChecked());
        assertFalse(relay.isChecked());
    }

    @Test
    public void sameWaySwitchTurnsOnForAChosenDestinationAndTime() throws Exception {
        Map<String, Object> airport = new HashMap<>();
        airport.put("id", "9001");
        airport.put("addressName", "首都机场T3");
        airport.put("savedAt", System.currentTimeMillis());
        // One saved destination, which the destination list shows as its first row.
        account.attrs.put("sameWayAddresses", new CopyOnWriteArrayList<>(List.of(airport)));
        Activity setting = openSettings();
        SwitchButton sameWay = setting.findViewById(R.id.switchIncidentallyOrder);
        assertFalse(sameWay.isChecked());
        // Turning the switch on does not send anything yet; it opens a popup that needs a
        // destination and a time.
        sameWay.performClick();
        host.run(500);
        Dialog popup = host.dialog();
        popup.findViewById(R.id.llSetAddr).performClick();
        Activity destinations = host.run(1000);
        assertTrue(host.texts().toString(), host.texts().contains("首都机场T3"));
        RecyclerView list = ((EmptyLayout) destinations.findViewById(R.id.emptylayout)).getListView();
        // Choosing the first saved destination returns to the settings page, where the popup is
        // still open.
        list.getChildAt(0).findViewById(R.id.tvDestination).performClick();
        host.run(1000);
        assertEquals(setting, host.current());
        popup.findViewById(R.id.llSetTimer).performClick();
        host.run(500);
        // Confirms the time picker with its preset time.
        assertTrue(host.tap("确定"));
        host.run(300);
        popup.findViewById(R.id.tvConfirm).performClick();
        host.run(1500);
        assertEquals(1, account.attrs.get("sameWaySwitch"));
        // The server keeps the chosen destination equal to the saved entry that was picked.
        assertEquals(airport, account.attrs.get("sameWayAddress"));
        assertTrue(sameWay.isChecked());
        // After confirming, the page shows the chosen destination and the remaining count the
        // server sent.
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("首都机场T3", "（今日剩2次）")));
    }

    @Test
    public void aDestinationSavedFromTheSearchReturnsToTheSettingsPage() throws Exception {
        DriverApplicationLike.getThisApplication().lazyInitialization(); // as a start after the first one does: the map search
        Activity setting = openSettings();
        setting.findViewById(R.id.switchIncidentallyOrder).performClick();
        host.run(500);
        Dialog popup = host.dialog();
        // Confirm stays disabled until both a destination and a time are chosen.
        assertFalse("no destination or time chosen yet", popup.findViewById(R.id.tvConfirm).isEnabled());
        popup.findViewById(R.id.llSetAddr).performClick();
        Activity destinations = host.run(1000);
        RecyclerView slots = ((EmptyLayout) destinations.findViewById(R.id.emptylayout)).getListView();
        // Editing the first destination slot opens the map search.
        slots.getChildAt(0).findViewById(R.id.tvEditAdds).performClick();
        Activity search = host.run(1000);
        ((EditText) search.findViewById(R.id.etSearchKeyword)).setText("北京站");
        host.run(1000);
        RecyclerView found = ((EmptyLayout) search.findViewById(R.id.emptylayout)).getListView();
        found.getChildAt(0).performClick();
        host.run(300);
        assertTrue(host.tap("确定"));
        host.run(1500);
        // Confirming the search result saves it and comes back to settings, closing both the
        // search and destination screens.
        assertEquals(setting, host.current());
        Map<?, ?> saved = (Map<?, ?>) ((List<?>) account.attrs.get("sameWayAddresses")).get(0);
        // No destinations were seeded, so the saved one must be the first entry of the list the
        // server built.
        assertEquals("北京站", saved.get("addressName"));
    }

    @Test
    public void voiceAndFloatingWindowAreKeptOnTheDeviceAndHelpOpens() throws Exception {
        Activity setting = openSettings();
        SwitchButton voice = setting.findViewById(R.id.switchImVoice);
        // Read before the click, so the check holds whichever value the preference started with.
        boolean spoken = DriverSharedPrefs.isImVoiceSetting();
        voice.performClick();
        // The preference flips at once on click, with no server call or wait.
        assertEquals(!spoken, DriverSharedPrefs.isImVoiceSetting());
        // the floating window needs the overlay permission: asked for first, nothing kept
        SwitchButton floating = setting.findViewById(R.id.switchSuspended);
        assertFalse(floating.isChecked());
        floating.performClick();
        assertTrue(host.texts().toString(), host.tap("去开启"));
        // Declining is not the case here: the dialog's button sends the driver to the system
        // overlay permission settings.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(setting.getApplication()).getNextStartedActivity().getAction());
        // granted and back on the page, the window is on; turned off, that is kept
        ShadowSettings.setCanDrawOverlays(true);
        host.toBackground();
        // The background and foreground cycle makes the page check the permission again and turn
        // the window on.
        host.toForeground();
        assertTrue(floating.isChecked());
        floating.performClick();
        // The default of true means a false result proves the off state was written.
        assertFalse(AppPrefs.getAppBoolean("sp_suspended_client", true));
        Thread.sleep(850); // the app's click guard
        setting.findViewById(R.id.llHelp).performClick();
        // Help opens an ActWebview whose URL points at the help center path.
        String url = ((ActWebview) host.run(500)).url;
        assertTrue(url, url.contains("/m-driver/help/center"));
    }

    @Test
    public void aNewerReleaseOffersItsDownload() throws Exception {
        // Announces a release newer than the installed app, so the settings page offers an update.
        host.backend.state().appVersion = "1.1.0";
        host.backend.state().releaseRecommendTimes = 0; // the home page doesn't offer it
        Activity setting = openSettings();
        assertEquals("有新版本可更新", ((TextView) setting.findViewById(R.id.tvNewVersion)).getText().toString());
        Thread.sleep(850); // the app's click guard
        setting.findViewById(R.id.llNewVersion).performClick();
        host.run(500);
        assertTrue(host.texts().toString(), host.tap("立即更新"));
        // The update button opens the download URL with ACTION_VIEW instead of downloading inside
        // the app.
        Intent download = shadowOf(setting.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Fetches that URL for real: it must answer 200 and serve a file that starts with the
        // announced version.
        HttpURLConnection http = (HttpURLConnection) new URL(download.getDataString()).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("driver 1.1.0"));
        }
    }

    @Test
    public void developerCentreOpensTheEnvironmentSwitch() {
        host.launch();
        host.run(3000);
        // The developer screen is opened directly; its environment row must open
        // EnvModifyActivity.
        Activity dev = host.open(DevelopmentActivity.class);
        dev.findViewById(R.id.set_rl_switchenv).performClick();
        assertEquals(EnvModifyActivity.class, host.run(500).getClass());
    }
}

/*
 * Exercises HomeActivity after a signed-in launch. The bottom tabs swap which fragment shows, the
 * heat map and center shortcuts open their own activities, and the heat map counts online drivers
 * seeded in the backend. The startup version check either stays quiet or offers a newer release to
 * download. Each test gets a new Host and sign-in from setUp. start() launches the app and waits 3
 * s for the home screen, and tearDown stops the host.
 */
package com.solvemex.driver_home.module.home;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.mitenia.updater.widget.CheckResultDialogActivity;
import com.solvemex.driver.Host;
import com.solvemex.driver.center.ui.CenterFragment;
import com.solvemex.driver.mine.ui.MineFragment;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_home.R;
import com.solvemex.driver_home.module.heatmap.HeatmapActivity;
import com.solvemex.driver_home.module.home.presenter.WorkPageNewFragment;
import com.solvemex.driver_home.module.myorder.MyOrderTabFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800138000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Runs the looper for 3 s after launch, long enough for the splash to hand over to the home
     * screen. It fails unless HomeActivity is on top.
     */
    private HomeActivity start() {
        host.launch();
        host.run(3000);
        assertEquals(HomeActivity.class, host.current().getClass());
        return (HomeActivity) host.current();
    }

    /** The one fragment of the home's container that shows. */
    private static Class<?> shown(HomeActivity home) {
        // null means no visible fragment has been seen yet. The assertion in the loop fails on a
        // second visible fragment, so the helper returns null only when no fragment shows.
        Class<?> shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("one tab shows", null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchBetweenTheirPages() {
        HomeActivity home = start();
        assertEquals(WorkPageNewFragment.class, shown(home));
        // Parallel arrays: tapping tabs[i] must show pages[i]. The last entry, "首页", brings the
        // loop back to the work page it started on.
        String[] tabs = {"订单", "中心", "我的", "首页"};
        Class<?>[] pages = {MyOrderTabFragment.class, CenterFragment.class, MineFragment.class, WorkPageNewFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(host.tap(tabs[i]));
            host.run(500);
            assertEquals(tabs[i], pages[i], shown(home));
        }
    }

    @Test
    public void shortcutsOpenHeatMapAndCenter() {
        HomeActivity home = start();
        home.findViewById(R.id.heatmap_view).performClick();
        Activity heatmap = host.run(500);
        assertEquals(HeatmapActivity.class, heatmap.getClass());
        // The heat map is finished and the looper run so that home is on top again before the
        // second shortcut is clicked.
        heatmap.finish();
        host.run(300);
        home.findViewById(R.id.center_view).performClick();
        Activity center = host.run(500);
        assertEquals(CommonActivity.class, center.getClass());
        // The center shortcut opens the generic CommonActivity, and its first fragment must be
        // CenterFragment.
        assertTrue(((CommonActivity) center).getSupportFragmentManager().getFragments().get(0) instanceof CenterFragment);
    }

    @Test
    public void heatMapDrawsTheCellsOfOnlineDriversAndCountsTheCarsNearby() {
        // Two online drivers, neither of them the signed-in account. The second one sits 0.095°
        // north and 0.19° east of the first, roughly 19 km away, so only the first can count
        // toward the 3 km figure.
        online(host.backend.state().driverByPhone("13900139000"), 39.9050, 116.4080);
        online(host.backend.state().addDriver("13700137000", "赵师傅"), 40.0, 116.6);
        HomeActivity home = start();
        home.findViewById(R.id.heatmap_view).performClick();
        Activity heatmap = host.run(2000);
        assertEquals(HeatmapActivity.class, heatmap.getClass());
        List<String> texts = host.texts();
        assertTrue("the map tools say what they do", texts.containsAll(List.of("路况", "刷新", "定位")));
        // Each count is the text just before its label in host.texts(), so the index of the label
        // minus one picks the number.
        assertEquals("the driver's cell holds one car", "1", texts.get(texts.indexOf("本区域车辆") - 1));
        assertEquals("one car within 3 km", "1", texts.get(texts.indexOf("3公里内车辆") - 1));
    }

    /**
     * The backend reads a driver's online flag and coordinates from its attrs map.
     */
    private static void online(BackendState.Driver driver, double lat, double lng) {
        driver.attrs.put("online", true);
        driver.attrs.put("lat", lat);
        driver.attrs.put("lng", lng);
    }

    @Test
    public void startReportsNoUpdateForTheNewestVersion() {
        start();
        // One more second gives the version check time to answer; an offered update would have put
        // CheckResultDialogActivity on top.
        host.run(1000);
        assertEquals(HomeActivity.class, host.current().getClass());
    }

    @Test
    public void startOffersANewerVersion() {
        // Newer than the app's own 1.0.0, which LoginFragmentTest sees the app report at login.
        host.backend.state().appVersion = "1.1.0";
        host.launch();
        // host.launch() is used here instead of start(), because the update dialog, not
        // HomeActivity, is expected on top after the longer wait.
        Activity update = host.run(4000);
        assertEquals(CheckResultDialogActivity.class, update.getClass());
        assertTrue(host.texts().toString(), host.texts().contains("发现新版本 1.1.0"));
        // taken up, the release the server offers is downloaded
        assertTrue(host.tap("立即更新"));
        DownloadManager downloads = (DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE);
        // Reads the first request queued with DownloadManager. Its URL must point at the backend's
        // release path and name the offered version.
        String url = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/release/") && url.contains("1.1.0"));
    }
}

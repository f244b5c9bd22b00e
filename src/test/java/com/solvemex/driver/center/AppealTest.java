/*
 * Drives the driver app through its violation and appeal screens, with the backend's state seeded
 * before each launch. setUp signs one driver in and stores one frozen order in the backend's
 * orders map. violation and appealed add more orders and earlier appeals, so they must run before
 * host.launch for the first screens to see them. Tests reach screens by tapping visible text, by
 * tapRow or by starting a fragment directly. They read results from the activity host.run returns,
 * from the on-screen texts and from the account's attrs map, where filed appeals are kept under
 * "appeals".
 */
package com.solvemex.driver.center;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.solvemex.driver.Host;
import com.solvemex.driver.application.center.R;
import com.solvemex.driver.center.ui.appeal.AppealFragment;
import com.solvemex.driver.center.ui.appeal.AppealListFragment;
import com.solvemex.driver.center.ui.appeal.appeal_edit.AppealDetailsFragment;
import com.solvemex.driver.center.ui.appeal.appeal_edit.ApplyAppealFragment;
import com.solvemex.driver.center.ui.appeal.violation.ViolationDetailsFragment;
import com.bririvik.app.lib.refreshlayout.EmptyLayout;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.base.CommonActivityLauncher;
import com.solvemex.driver_common.h5.ActWebview;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.lib_webview.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppealTest {
    /**
     * Built anew in setUp for every test and stopped in tearDown, so no screen or backend state
     * carries over between tests.
     */
    private Host host;
    /**
     * The signed-in driver's record: tests write attrs into it before launch and read back what
     * the app sent, such as filed appeals.
     */
    private BackendState.Driver account;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        account = host.signIn("13800138000");
        // The default violation, order 880000001, which the appeal, paging, commission and web
        // tests all use.
        violation(880000001L, "北京西站");
    }

    /**
     * Adds a finished, frozen order for this driver, keyed in the backend by its number written as
     * a string. For example, 880000001L is stored under "880000001", and a second call with the
     * same number replaces the first. The use time is one day back, since 86_400_000 ms is 24
     * hours.
     */
    private void violation(long orderNo, String from) {
        Map<String, Object> o = new HashMap<>();
        o.put("orderNo", orderNo);
        o.put("driverNo", account.driverNo);
        o.put("orderStatus", 6);
        o.put("orderType", 1);
        o.put("useTime", System.currentTimeMillis() - 86_400_000L);
        o.put("startSimpleName", from);
        o.put("endSimpleName", "首都机场T3");
        o.put("availableAmount", 8800);
        o.put("freezeStatus", 1);
        o.put("freezeReason", "绕路");
        host.backend.state().orders.put(String.valueOf(orderNo), o);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Only for CommonActivity hosts. It takes the first fragment of the activity's manager, and it
     * throws if there is none.
     */
    private static Fragment page(Activity a) {
        return ((CommonActivity) a).getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps the row (the clickable parent) holding this text, as a finger on its label does. */
    private static boolean tapRow(View view, String text) {
        // Matches only a TextView whose whole text equals the label and which is shown. From there
        // it climbs the parents and clicks the nearest one that has a click listener, which may be
        // the label itself.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Searches depth first in child order and stops at the first success, so when the same
        // label appears twice, the earlier one in the tree is tapped.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void fileAnAppealAgainstAViolation() throws Exception {
        host.launch();
        host.run(3000);
        // The center tab is reached by its label; the row inside it is found by tapRow because the
        // label itself is not the clickable view.
        assertTrue(host.tap("中心"));
        host.run(1000);
        assertTrue(tapRow(host.current().getWindow().getDecorView(), "违规与申诉"));
        Activity appeals = host.run(1500);
        assertTrue(page(appeals) instanceof AppealFragment);
        // The list must show the seeded order's start and end stations and its frozen state; the
        // message lists every text on screen if it fails.
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("北京西站", "首都机场T3", "已冻结")));
        assertTrue(tapRow(appeals.getWindow().getDecorView(), "北京西站"));
        Activity detail = host.run(1500);
        assertTrue(page(detail) instanceof ViolationDetailsFragment);
        Thread.sleep(850); // the app's click guard
        detail.findViewById(R.id.tv_appeal).performClick();
        Activity apply = host.run(1500);
        assertTrue(page(apply) instanceof ApplyAppealFragment);
        // Submit stays disabled until a reason is picked; only the reason is required before this
        // check, not the remark or a photo.
        assertFalse("no reason chosen yet", apply.findViewById(R.id.tv_sub).isEnabled());
        Thread.sleep(850);
        apply.findViewById(R.id.tv_appeal_reason).performClick();
        host.run(500);
        // The tapped option becomes the appeal's questionFeedback, as checked after submitting.
        assertTrue(host.tap("路况原因绕路"));
        host.run(300);
        ((EditText) apply.findViewById(R.id.et_remark)).setText("前方封路，按导航绕行");
        // the grid's add tile opens the picker, which lists the camera's pictures: one is tapped and confirmed
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/road.png");
        photo.getParentFile().mkdirs();
        // Puts a real picture where the picker looks for camera pictures; the image comes from the
        // app's own resources.
        Files.copy(new File("src/main/res/mipmap/more_icon_appeal.png").toPath(), photo.toPath());
        ((RecyclerView) apply.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.photo_view).performClick();
        Activity picker = host.run(500);
        assertTrue(host.tap("road.png"));
        // The confirm label counts the chosen photos against the limit, here 1 of 3.
        assertTrue("at most three", host.tap("确定(1/3)"));
        host.run(300);
        // the system hands the picker's answer back to the screen that asked for it
        shadowOf(apply).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        host.run(300);
        Thread.sleep(850);
        apply.findViewById(R.id.tv_sub).performClick();
        Activity done = host.run(2000);
        assertTrue(page(done) instanceof AppealDetailsFragment);
        // The backend appends each submitted appeal to the account's "appeals" list; exactly one
        // means the submit went through once.
        List<?> filed = (List<?>) account.attrs.get("appeals");
        assertEquals(1, filed.size());
        Map<?, ?> appeal = (Map<?, ?>) filed.get(0);
        assertEquals("路况原因绕路", appeal.get("questionFeedback"));
        assertEquals("前方封路，按导航绕行", appeal.get("questionDesc"));
        // The stored image entry is a URL, and fetching it must return HTTP 200, so the upload
        // really reached the server.
        assertEquals("the photo is kept", 200, Host.get((String) ((List<?>) appeal.get("imageList")).get(0)));
        // Read through Number so the check holds whether the stored order number is an Integer or
        // a Long.
        assertEquals(880000001L, ((Number) appeal.get("orderNo")).longValue());
        done.finish();
        host.run(1000);
        // This holds only if submitting also closed the apply and violation detail screens,
        // leaving the appeals list on top.
        assertEquals(appeals, host.current());
        assertTrue("the appeals tab lists it", host.texts().contains("待处理"));
    }

    @Test
    public void scrollingToTheEndOfTheViolationsLoadsTheNextPage() {
        // Orders 880000002 to 880000012, plus the default one, make 12 violations: one full page
        // of 10 and 2 more.
        for (int i = 2; i <= 12; i++) violation(880000000L + i, "站点" + i);
        host.launch();
        host.run(3000);
        // the center's "violations and appeals" entry opens it so
        CommonActivityLauncher.start(host.current(), AppealFragment.class);
        Activity appeals = host.run(1500);
        // The violations list is the first child fragment inside AppealFragment.
        Fragment violations = page(appeals).getChildFragmentManager().getFragments().get(0);
        EmptyLayout list = violations.getView().findViewById(R.id.emptylayout);
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the last row, which triggers loading the next page.
        list.getListView().scrollBy(0, 100_000);
        host.run(1500);
        // 10 + 2 = 12, so the second page was appended once, with no row repeated.
        assertEquals("each violation once", 12, list.getAdapter().getItemCount());
    }

    /** An appeal the driver filed earlier against this violation, still pending. */
    @SuppressWarnings("unchecked")
    private void appealed(long orderNo, long id) {
        ((List<Map<String, Object>>) account.attrs.computeIfAbsent("appeals", k -> new ArrayList<Map<String, Object>>()))
                .add(new HashMap<>(Map.of("id", id, "orderNo", orderNo, "questionFeedback", "其他", "imageList", List.of(), "handleResultType", 0)));
    }

    @Test
    public void scrollingToTheEndOfTheAppealsLoadsEachFurtherPage() {
        // Orders 1 to 25 each get one appeal, so the appeal list pages as 10, 20 and then 25.
        appealed(880000001L, 1);
        for (int i = 2; i <= 25; i++) {
            violation(880000000L + i, "站点" + i);
            appealed(880000000L + i, i);
        }
        host.launch();
        host.run(3000);
        CommonActivityLauncher.start(host.current(), AppealFragment.class);
        Activity appeals = host.run(1500);
        assertTrue(host.tap("申诉记录"));
        host.run(500);
        Fragment filed = null;
        // Picks the AppealListFragment among the child fragments, the last one if several match;
        // filed stays null if none does, and the next line then throws.
        for (Fragment f : page(appeals).getChildFragmentManager().getFragments()) if (f instanceof AppealListFragment) filed = f;
        EmptyLayout list = filed.getView().findViewById(R.id.emptylayout);
        assertEquals(10, list.getAdapter().getItemCount());
        list.getListView().scrollBy(0, 100_000);
        host.run(1500);
        // The first scroll loads a second full page of 10.
        assertEquals(20, list.getAdapter().getItemCount());
        list.getListView().scrollBy(0, 100_000);
        host.run(1500);
        // The third page holds only the last 5, and the count stops at 25 with no repeats.
        assertEquals("each appeal once", 25, list.getAdapter().getItemCount());
    }

    @Test
    public void anAppealsDetailShowsTheCommissionRateToTheWholePercent() {
        // A rate of 0.29 must show as 29 percent, since 0.29 × 100 = 29 with no decimals.
        host.backend.state().orders.get("880000001").put("commissionPercent", 0.29);
        appealed(880000001L, 7);
        host.launch();
        host.run(3000);
        Bundle args = new Bundle();
        // "key" carries the order number and "id" the appeal id, both matching what appealed
        // stored.
        args.putLong("key", 880000001L);
        args.putLong("id", 7);
        CommonActivityLauncher.startWithBundle(host.current(), AppealDetailsFragment.class, args);
        Activity detail = host.run(1500);
        assertTrue(page(detail) instanceof AppealDetailsFragment);
        assertEquals("29%", ((TextView) detail.findViewById(R.id.tv_commission_rate)).getText().toString());
    }

    @Test
    public void aWebPageOpensAViolationsDetail() throws Exception {
        host.launch();
        host.run(3000);
        WebviewNavigator.openWebviewWithHalfNative(false, true, "m-driver/help/center");
        BridgeWebView web = host.run(300).findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand with
        // the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // what the page's bridge script posts for its nativeOpenURL call
        JSONObject call = new JSONObject();
        call.put("handlerName", "nativeOpenURL");
        // The data is a JSON string whose "info" is itself a JSON string, which is why its quotes
        // are escaped twice.
        call.put("data", "{\"url\":\"quarorenDriverAPP://order/openViolationsDetail\",\"info\":\"{\\\"orderNo\\\":880000001,\\\"title\\\":\\\"违规详情\\\"}\"}");
        call.put("callbackId", "cb_1");
        // Gets the object the app registered for the page's script under JS_INTERFACE and calls
        // its postMessage(String) by reflection, as the page's script would.
        Object bridge = shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, call.toJSONString());
        // Runs the tasks the bridge posted to the main thread, so the detail screen is started
        // before host.run waits for it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity detail = host.run(1500);
        assertTrue(page(detail) instanceof ViolationDetailsFragment);
        // The title comes from the call's info and the freeze reason from the seeded order, so
        // both the message and the backend data reached the screen.
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("违规详情", "绕路")));
    }

    @Test
    public void theInviteEntryOpensItsPageWithTheDriversCompanies() {
        account.attrs.put("driverStatus", 12); // only such drivers see the entry
        host.launch();
        host.run(3000);
        assertTrue(host.tap("中心"));
        host.run(1000);
        assertTrue(tapRow(host.current().getWindow().getDecorView(), "邀请赚钱"));
        Activity page = host.run(1500);
        assertTrue(page instanceof ActWebview);
        String url = shadowOf((BridgeWebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The invite URL must carry the page path and end with the company ids the backend gives
        // this driver.
        assertTrue(url, url.contains("m-share/driver/driver-invite/index?") && url.endsWith("&companyId=2001&secondCompanyId=0"));
    }

    @Test
    public void anEpidemicEntryOpensTheDriversAuditPage() {
        host.launch();
        host.run(3000);
        assertTrue(host.tap("中心"));
        host.run(1000);
        ((RecyclerView) host.current().findViewById(R.id.rlCenter)).scrollBy(0, 2000); // the epidemic section is further down
        host.run(300);
        // The label spans two lines, and tapRow compares the whole text, line break included.
        assertTrue(tapRow(host.current().getWindow().getDecorView(), "疫苗接种\n证明"));
        Activity page = host.run(1500);
        assertTrue(page instanceof ActWebview);
        String url = shadowOf((BridgeWebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("m-driver/epidemic-detail?") && url.endsWith("&config_type=1"));
    }
}

/*
 * Exercises the page-to-native bridge of the web screen. Before each test a signed-in driver is
 * stored and the load screen is started. Tests open a page through WebviewNavigator or
 * SchemeRouter and fire onPageFinished by hand. They then drive handlers with call, which builds a
 * message and hands it to post. post invokes the bridge's JavaScript interface by reflection and
 * idles the main looper, so the handler has run before the last evaluated script is read. The
 * calls counter gives each call in a test its own callback id, which call then looks for in the
 * answer. Started activities are read off the application's queue with nextStarted.
 */
package com.solvemex.driver_common.h5;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver.Host;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver.module.load.LoadActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusWithDrawSuccess;
import com.solvemex.driver_common.module.navi.SubNaviActivity;
import com.solvemex.driver_common.utils.SchemeRouter;
import com.solvemex.lib_webview.jsbridge.BridgeWebView;
import com.solvemex.map.api.DTO.NaviLatLng;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page jobs of ActWebview. Robolectric's WebView runs no script, so the test plays the page's
 * part of the bridge: it posts messages to the bridge's JavaScript interface as the injected script does,
 * and reads the script the bridge evaluates in the page (answers and native-to-page calls).
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private Host host;
    /**
     * Feeds the callback ids; JUnit makes a new instance for each test, so ids restart at cb_1 in
     * every test.
     */
    private int calls;

    /**
     * The login record and the profile record share driver number, city and phone data, so URL
     * parameters and nativeGetUserInfo have known values to assert against. All of it is written
     * before LoadActivity opens, so anything read on start already sees a signed-in driver.
     */
    @Before
    public void setUp() throws Exception {
        host = new Host();
        Driver driver = new Driver();
        driver.setDriverNo(100001);
        driver.setToken("t0k");
        driver.setCityCode("110100");
        DriverPrefs.saveDriver(driver);
        DriverInfoBean info = new DriverInfoBean();
        info.setDriverNo(100001);
        info.setDriverName("王师傅");
        info.setDriverPhone("13800000001");
        info.setCityCode("110100");
        DriverPrefs.saveDriverInfo(info);
        DriverSharedPrefs.markAppEntered();
        host.open(LoadActivity.class);
        host.run(200);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Opens the app's own help path and returns the resulting ActWebview, loaded and ready for
     * bridge calls; tests that open another URL must repeat the onPageFinished step themselves.
     */
    private ActWebview openPage() {
        WebviewNavigator.openWebviewWithHalfNative(false, true, "m-driver/help/service");
        // The activity that run returns is cast, so if another screen is on top the test fails
        // here with a ClassCastException.
        ActWebview page = (ActWebview) host.run(300);
        ShadowWebView web = shadowOf(page.webView);
        // the page has loaded, as the WebView reports it: the bridge script goes in and queued calls go out
        web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
        return page;
    }

    /** Posts a call as the page's bridge script does; returns the answer evaluated in the page, or null. */
    private String call(ActWebview page, String handler, String data) throws Exception {
        // Pre-increment makes the first id cb_1; a fresh id per call keeps an earlier answer,
        // still held as the last evaluated script, from matching this call.
        String id = "cb_" + (++calls);
        JSONObject message = new JSONObject();
        message.put("handlerName", handler);
        message.put("data", data);
        message.put("callbackId", id);
        post(page, message.toJSONString());
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // The answer is recognised by its responseId, for example "responseId":"cb_3" for the
        // third call; a handler that answers nothing, or evaluates other script after answering,
        // yields null.
        return js != null && js.contains("\"responseId\":\"" + id + "\"") ? js : null;
    }

    /**
     * Delivers a raw message, which may be a call from the page or the page's response to a
     * native-to-page call.
     */
    private void post(ActWebview page, String json) throws Exception {
        Object bridge = shadowOf(page.webView).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        // Looked up by name on the interface object's runtime class; setAccessible lets the invoke
        // go through even when that class itself is not public.
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, json);
        // Idling the main looper runs whatever was queued on the main thread, so the answer exists
        // before call reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops one entry from the application's queue of started activities, or null when it is empty;
     * each call consumes an entry, so tests drain the queue before the action they check.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void schemeLinksOpenThePage() {
        // A full http URL passed percent-encoded is loaded decoded, with the nav bar shown and
        // mTitle as the screen's title.
        SchemeRouter.route("quarorenDriverAPP://common/webview?mTitle=服务帮助&url=http%3A%2F%2F127.0.0.1%3A18080%2Fmobile%2Fm-driver%2Fhelp%2Fservice");
        ActWebview page = (ActWebview) host.run(300);
        assertTrue(host.screen(), host.texts().contains("服务帮助"));
        assertEquals(View.VISIBLE, page.navBarView.getVisibility());
        assertEquals("http://127.0.0.1:18080/mobile/m-driver/help/service", shadowOf(page.webView).getLastLoadedUrl());

        // A bare path gets the base host and the driver's parameters; isHiddenNavi hides the nav
        // bar and still comes last, after clientFlag.
        SchemeRouter.route("m-driver/help/service?isHiddenNavi=1");
        page = (ActWebview) host.run(300);
        assertEquals(View.GONE, page.navBarView.getVisibility());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/mobile/"));
        // uid, token and cityCode match both stored records; phone and name are only in the
        // profile record.
        assertTrue(url, url.contains("m-driver/help/service?uid=100001&phone=13800000001&name=王师傅&token=t0k")
                && url.endsWith("&cityCode=110100&clientFlag=3&isHiddenNavi=1"));
    }

    @Test
    public void pageReadsTheDriverAndDrivesTheScreen() throws Exception {
        ActWebview page = openPage();
        // The answer is script text with the JSON data escaped inside it, hence the
        // backslash-quoted keys; the user id arrives as a string, not a number.
        String answer = call(page, "nativeGetUserInfo", null);
        assertTrue(answer, answer != null && answer.contains("\\\"userId\\\":\\\"100001\\\"")
                && answer.contains("王师傅") && answer.contains("13800000001") && answer.contains("t0k"));

        // A non-null result only shows that the handler answered; the title check follows.
        assertTrue(call(page, "nativeChangeTitle", "{\"title\":\"我的收入\"}") != null);
        assertTrue(host.screen(), host.texts().contains("我的收入"));
        // toggleNavbar is not required to answer, so only the hidden bar is checked.
        call(page, "toggleNavbar", "{\"visible\":false}");
        assertEquals(View.GONE, page.navBarView.getVisibility());

        // With an empty message and isShow false, logout ends the session at once: the login check
        // turns false and the stored driver number reads back as 0.
        assertTrue(call(page, "nativeLogout", "{\"message\":\"\",\"isShow\":false}") != null);
        assertFalse(DriverPrefs.isLogin());
        assertEquals(0, DriverPrefs.getDriver().getDriverNo());

        assertTrue(call(page, "nativeClosePage", null) != null);
        assertTrue(page.isFinishing());
    }

    /**
     * A page outside the app's base host is answered with code 10002 instead of the user info, and
     * neither the token nor the phone appears in that answer.
     */
    @Test
    public void aPageOfAnotherSiteGetsNoDriverNorToken() throws Exception {
        // a link to another site (an order's stop, a push) opens in the same screen
        WebviewNavigator.openWebview("https://news.example/today");
        ActWebview page = (ActWebview) host.run(300);
        ShadowWebView web = shadowOf(page.webView);
        // Done by hand because openPage only opens the app's own path.
        web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
        String answer = call(page, "nativeGetUserInfo", null);
        assertTrue(answer, answer != null && answer.contains("\\\"code\\\":10002"));
        assertFalse(answer, answer.contains("t0k") || answer.contains("13800000001"));
    }

    @Test
    public void pageOpensLinksAndOtherApps() throws Exception {
        ActWebview page = openPage();
        while (nextStarted() != null) ; // the screens opened so far
        // info is a JSON string nested inside the data; its keys are appended after the common
        // parameters, so month=202612 comes last in the opened URL.
        call(page, "nativeOpenURL", "{\"url\":\"m-driver/income\",\"info\":\"{\\\"month\\\":\\\"202612\\\"}\"}");
        Intent opened = nextStarted();
        assertEquals(ActWebview.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("url");
        assertTrue(url, url.contains("m-driver/income?uid=100001&") && url.endsWith("&month=202612"));

        call(page, "dialPhone", "{\"dialPhone\":\"95100\"}");
        opened = nextStarted();
        assertEquals(Intent.ACTION_DIAL, opened.getAction());
        assertEquals("tel:95100", opened.getDataString());

        // This shareWay value is answered with an sms intent that carries the text as sms_body.
        call(page, "driverShare", "{\"shareWay\":3,\"shareContent\":\"一起来开车\"}");
        opened = nextStarted();
        assertEquals("sms", opened.getData().getScheme());
        assertEquals("一起来开车", opened.getStringExtra("sms_body"));

        // Numeric coordinates become the navigation screen's end point, a serializable stored
        // under end_list in the data bundle.
        call(page, "invokeNav", "{\"convertLat\":39.9,\"convertLon\":116.4}");
        opened = nextStarted();
        assertEquals(SubNaviActivity.class.getName(), opened.getComponent().getClassName());
        NaviLatLng end = (NaviLatLng) opened.getBundleExtra("data").getSerializable("end_list");
        assertEquals(39.9, end.getLatitude(), 1e-9);
        assertEquals(116.4, end.getLongitude(), 1e-9);

        // a 1x1 PNG
        String pic = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
        // Only the last insert is checked because the resolver's list holds every insert made
        // during this test.
        assertTrue(call(page, "nativeSavePic", "{\"pic\":\"" + pic + "\"}") != null);
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(page.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(saved.size() - 1).getUri());
        assertEquals("image/png", saved.get(saved.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        assertTrue(call(page, "nativeCopyToBoard", "{\"content\":\"880000001\"}") != null);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("880000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        call(page, "nativeSendSms", "{\"phone\":\"13800138000\",\"content\":\"已到达\"}");
        opened = nextStarted();
        assertEquals("smsto:13800138000", opened.getDataString());
        assertEquals("已到达", opened.getStringExtra("sms_body"));

        // An unknown handler is still answered, with code 404, rather than left without a
        // response.
        String answer = call(page, "nativeNoSuchThing", "{}");
        assertTrue(answer, answer != null && answer.contains("\\\"code\\\":404"));
    }

    @Test
    public void logoutCalledWithoutDataIsAnsweredAsBadData() throws Exception {
        ActWebview page = openPage();
        String answer = call(page, "nativeLogout", null);
        assertTrue(answer, answer != null && answer.contains("\\\"code\\\":10001"));
        assertTrue(DriverPrefs.isLogin());
    }

    @Test
    public void nativeCallsReachThePage() throws Exception {
        ActWebview page = openPage();
        ShadowWebView web = shadowOf(page.webView);
        // Opening the page is enough to send nativeResumePage to it.
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("\"handlerName\":\"nativeResumePage\""));

        // A result for request code 2 is forwarded to the page as a resultCode call carrying the
        // result extra.
        shadowOf(page).callOnActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("result", "QR-7"));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"handlerName\":\"resultCode\"") && js.contains("QR-7"));
        // The native call's JSON sits between the first { and the last } of the evaluated script;
        // its callbackId is the id the page must answer with.
        String id = JSONObject.parseObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)).getString("callbackId");
        // Replying with that id as responseId runs the native callback, which shows the response
        // data as a toast.
        post(page, "{\"responseId\":\"" + id + "\",\"responseData\":\"扫码已收到\"}");
        assertEquals("扫码已收到", Host.toast());

        // A withdraw-success event on the bus reaches the page as afterNativeClosed.
        EventBus.getDefault().post(new EventBusWithDrawSuccess());
        assertTrue(web.getLastEvaluatedJavascript().contains("\"handlerName\":\"afterNativeClosed\""));
    }
}

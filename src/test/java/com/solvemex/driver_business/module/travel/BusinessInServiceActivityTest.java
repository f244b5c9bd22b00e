/*
 * Plays a driver's trip end to end on a 360×780 dp screen with native graphics, so views have real
 * sizes for slider drags, contrast checks and PNG captures. Each test first builds orders in the
 * backend state with trip() and, where needed, ends their billing with billed(). Only then does it
 * call openCurrentOrder(), which launches the app and taps the first row of the work list. From
 * there the tests slide the trip screen's slider and tap labelled buttons through Host. They then
 * read back the order maps the backend updated: status, fees, products and uploaded files.
 */
package com.solvemex.driver_business.module.travel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver.DriverApplicationLike;
import com.solvemex.driver.Host;
import com.solvemex.driver_business.R;
import com.solvemex.driver_business.module.balanceaccounts.BusinessFeePayDetailActivity;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.camera.CameraActivity;
import com.solvemex.driver_common.camera.MileAgeReportActivity;
import com.solvemex.driver_common.module.navi.SubNaviActivity;
import com.solvemex.driver_common.utils.RouteNavigator;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_home.module.home.HomeActivity;
import com.solvemex.driver_home.module.orderdetail.OrderDetailDispatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.order.OrderState;
import stub.backend.BackendState;
import stub.backend.TripEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip, from the work page's current order, on a common phone's screen. */
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BusinessInServiceActivityTest {
    /**
     * One minute in milliseconds, for times relative to the backend clock: 30 * MIN is 1,800,000
     * ms.
     */
    private static final long MIN = 60_000L;
    private Host host;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // The static online flag is cleared before sign-in, while the backend record below marks
        // the driver online as of its current time.
        OrderState.isOnline = false;
        driver = host.signIn("13800138000");
        driver.attrs.put("online", true);
        driver.attrs.put("onlineSince", host.backend.state().now());
        DriverInfoBean info = new DriverInfoBean();
        info.setCarNumber("京A12345");
        info.setDriverName("王师傅");
        DriverPrefs.saveDriverInfo(info);
        LocationInfo here = new LocationInfo();
        here.setLat(39.9042);
        here.setLng(116.4074);
        // The saved position lies about 1.7 km west of trip()'s pick-up: the longitudes differ by
        // 0.0196°, and a degree spans roughly 85 km at this latitude.
        DriverSharedPrefs.saveLocationInfo(here);
        DriverApplicationLike.getThisApplication().lazyInitialization(); // as a start after sign-in does
        // Granting these up front keeps permission prompts from interrupting the location,
        // recording, file and camera steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void anOrderHeadingToThePickUpShowsTheTripScreen() {
        String orderNo = host.backend.state().newOrderNo();
        Map<String, Object> order = new HashMap<>();
        order.put("orderNo", Long.parseLong(orderNo));
        order.put("driverNo", driver.driverNo);
        order.put("bizType", 1);
        order.put("orderType", 1);
        order.put("orderStatus", 9);
        order.put("startLocation", "北京站东街");
        order.put("startLt", 39.903742);
        order.put("startLg", 116.427048);
        order.put("endLocation", "天安门广场");
        host.backend.state().orders.put(orderNo, order);

        // Opens the order's detail directly rather than through the work list; 3000 ms later the
        // trip screen is expected in front.
        OrderDetailDispatchActivity.start(RuntimeEnvironment.getApplication(), Long.parseLong(orderNo), 1);
        host.run(3000);

        // host.screen() as the message prints the whole screen when the assertion fails.
        assertEquals(host.screen(), BusinessInServiceActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("到达上车点"));
        assertTrue("the map buttons say what they do", host.texts().containsAll(List.of("定位", "缩放")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void serveTheTripFromArrivalToTheEndOfBilling() throws Exception {
        Map<String, Object> o = trip(9);
        // A second order starting 30 minutes from now, soon enough for the trip screen to offer
        // handing it on.
        Map<String, Object> next = host.backend.state().addOrder(driver.driverNo, 2, host.backend.state().now() + 30 * MIN, "首都机场T3", "金融街");
        openCurrentOrder();
        assertEquals(host.screen(), BusinessInServiceActivity.class, host.current().getClass());
        // 4.5 is the usual minimum contrast ratio for normal-size text.
        assertTrue("the slider's word reads on its tint", host.contrast("到达上车点") >= 4.5);

        slide();
        // Because the saved location is about 1.7 km from the pick-up, the slide asks for
        // confirmation first.
        assertTrue("far from the pick-up point the driver confirms", host.tap("确认到达"));
        host.run(1500);
        assertEquals(12, num(o, "orderStatus"));
        assertTrue(host.contrast("开始计费") >= 4.5);
        host.savePng(new File("target/trip-arrived.png"));
        // The code field is the first EditText found depth-first in the dialog's window.
        EditText code = find(host.dialog().getWindow().getDecorView(), EditText.class);
        code.setText("999");
        host.run(300);
        // A refused code leaves the dialog open; only the accepted code sets checkPhoneFlag.
        assertNotNull("a wrong code is refused", host.dialog());
        code.setText("678");
        host.run(1500);
        assertEquals(1L, num(o, "checkPhoneFlag"));

        // Moving the backend clock 15 minutes on is what later shows on the fee page as a waiting
        // fee of 5 minutes.
        host.backend.state().clockSkew += 15 * MIN; // the passenger keeps the driver waiting
        assertTrue(host.tap("标记完成"));
        host.run(300);
        // Marking the child-seat product done takes a button and a confirmation; its status goes
        // from 1 to 2.
        assertTrue(host.tap("已准备"));
        host.run(1500);
        assertEquals(2L, num(((List<Map<String, Object>>) o.get("orderProductList")).get(0), "orderStatus"));

        assertTrue("the next order starts soon: it may be handed on", host.tap("改派"));
        host.run(300);
        // The second 改派 is the confirmation inside the dialog that the first one opened.
        assertTrue(host.tap("改派"));
        host.run(1500);
        // Handing the next order on clears its driverNo to 0.
        assertEquals(0L, num(next, "driverNo"));
        assertTrue(host.screen(), host.texts().contains("订单改派成功"));

        slide();
        host.run(1500);
        // The second slide starts billing, status 3, and creates a recording folder named after
        // the order number.
        assertEquals(3L, num(o, "orderStatus"));
        assertTrue(host.contrast("结束计费") >= 4.5);
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), String.valueOf(o.get("orderNo")));
        assertTrue("the recording has its folder", folder.isDirectory());
        Files.write(new File(folder, "1.mp3").toPath(), new byte[]{1, 2, 3}); // what the microphone gave
        host.savePng(new File("target/trip-billing.png"));

        slide();
        host.run(3000);
        // The third slide ends billing and opens the fee page, which shows the backend's totalFee
        // and the waiting fee.
        assertEquals(8L, num(o, "orderStatus"));
        assertEquals(BusinessFeePayDetailActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("¥" + o.get("totalFee")));
        assertTrue(host.screen(), host.texts().contains("等候费(5分钟)"));
        // soundUrl is set by the backend on upload and must name a stored file.
        assertNotNull("the recording reached the order", host.backend.state().files.get((String) o.get("soundUrl")));
    }

    @Test
    public void aRentOrdersDestinationChangesBySearch() throws Exception {
        Map<String, Object> o = trip(3);
        o.put("orderType", 7);
        // Type 7 with billing already started is what offers 修改终点 on the trip screen.
        o.put("startBillTime", host.backend.state().now());
        openCurrentOrder();
        assertTrue(host.screen(), host.tap("修改终点"));
        host.run(1000);
        EditText search = host.current().findViewById(com.solvemex.driver_common.R.id.edit_text_search);
        search.setText("火星基地");
        host.run(2000);
        // A search with no match shows the empty-result text instead of a list.
        assertTrue(host.screen(), host.texts().contains("没有找到相关地址"));
        search.setText("王府井");
        host.run(2000);
        host.savePng(new File("target/trip-search.png"));
        RecyclerView results = host.current().findViewById(com.solvemex.driver_common.R.id.m_rv_search_list);
        // Each row is checked for the exact name; the matching row's address area is clicked.
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            View row = results.findViewHolderForAdapterPosition(i).itemView;
            if (withText(row, "王府井百货大楼") != null) row.findViewById(com.solvemex.driver_common.R.id.m_rl_address).performClick();
        }
        host.run(2500);
        assertEquals("王府井百货大楼", o.get("endLocation"));
        // The chosen result's latitude reaches the order within 1e-6.
        assertEquals(39.914283, ((Number) o.get("endLt")).doubleValue(), 1e-6);
        assertEquals(BusinessInServiceActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("王府井百货大楼"));
    }

    @Test
    public void theOrdersActivityShowsWithoutTheNoActivityHint() {
        Map<String, Object> o = trip(9);
        o.put("activityName", "早高峰冲单奖");
        openCurrentOrder();
        assertTrue(host.screen(), host.texts().contains("早高峰冲单奖"));
        assertFalse(host.screen(), host.texts().contains("暂无活动"));
    }

    @Test
    public void aNextOrderPushedRightAfterAReassignmentStaysShown() throws Exception {
        trip(9);
        host.backend.state().addOrder(driver.driverNo, 2, host.backend.state().now() + 30 * MIN, "首都机场T3", "金融街");
        openCurrentOrder();
        // This next-order push reaches the trip screen before the reassignment.
        TripEndpoints.tellNextOrder(host.backend.state(), driver.driverNo);
        host.run(1000);
        assertTrue(host.screen(), host.tap("改派"));
        host.run(300);
        assertTrue(host.tap("改派"));
        host.run(1500);
        assertTrue(host.screen(), host.texts().contains("订单改派成功"));

        // A fresh next order, 40 minutes out, is pushed while the reassignment's countdown is
        // still running.
        host.backend.state().addOrder(driver.driverNo, 2, host.backend.state().now() + 40 * MIN, "北京西站", "国贸");
        TripEndpoints.tellNextOrder(host.backend.state(), driver.driverNo);
        host.run(30000); // the countdown's timer ticks by the wall clock, which this takes past its 6 s
        assertTrue("the reassignment's countdown leaves the new next order shown\n" + host.screen(),
                String.join("|", host.texts()).contains("下一单预计"));
    }

    @Test
    public void aNextOrderPushedDuringNavigationShowsOnTheNavigationPage() throws Exception {
        trip(9);
        openCurrentOrder();
        // The 导航 label is found anywhere in the window and clicked directly.
        withText(host.current().getWindow().getDecorView(), "导航").performClick();
        host.run(1500);
        assertEquals(host.screen(), SubNaviActivity.class, host.current().getClass());
        // 90 minutes ahead, this order is pushed while the navigation page is in front.
        host.backend.state().addOrder(driver.driverNo, 2, host.backend.state().now() + 90 * MIN, "首都机场T3", "金融街");
        TripEndpoints.tellNextOrder(host.backend.state(), driver.driverNo);
        host.run(1500);
        assertEquals(SubNaviActivity.class, host.current().getClass());
        assertTrue(host.screen(), String.join("|", host.texts()).contains("下一单"));
        host.savePng(new File("target/trip-navi.png"));
    }

    @Test
    public void aRentOrdersOdometerIsReportedWithAPhotoAndAnOutOfRangeReadingAskedAgain() throws Exception {
        Map<String, Object> o = trip(9);
        o.put("orderType", 7);
        // With the pick-up at the saved location, the slide goes straight to the mileage report,
        // with no distance confirmation.
        o.put("startLt", 39.9042);
        o.put("startLg", 116.4074);
        // The backend's last odometer value: 12030, 30 above it, is accepted below, while 480505
        // is not.
        driver.attrs.put("odometer", 12000);
        openCurrentOrder();
        slide();
        host.run(1500);
        assertEquals(host.screen(), MileAgeReportActivity.class, host.current().getClass());
        Activity report = host.current();
        assertFalse("no submit without a reading and a photo", report.findViewById(com.solvemex.driver_common.R.id.txtSubmitMileage).isEnabled());
        // The phone's back camera. Robolectric's camera gives no stream configurations or frames, so CameraX
        // can't start on it (the capture screen logs that, as its code does) and no picture can be taken:
        // the test closes the capture screen and hands back the photo its confirm button returns.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Registers the back camera under id "0" so that the capture screen finds one.
        shadowOf((CameraManager) report.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        report.findViewById(com.solvemex.driver_common.R.id.img_photo).performClick();
        Activity camera = host.run(3000);
        assertEquals(CameraActivity.class, camera.getClass());
        host.savePng(new File("target/trip-camera.png"));
        camera.findViewById(com.solvemex.driver_common.R.id.img_close).performClick();
        host.run(300);
        assertEquals(report, host.current());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "odometer.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        // Delivers the result to the report as if the capture screen had returned it, with the
        // photo's path under "photo".
        shadowOf(report).receiveResult(camera.getIntent(), Activity.RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
        host.run(500);
        EditText reading = report.findViewById(com.solvemex.driver_common.R.id.edit_add_mile);
        // Keys are sent one by one through the virtual keyboard map, so the field's input handling
        // sees the dot and drops it.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("48050.5".toCharArray())) reading.dispatchKeyEvent(key);
        assertEquals("the reading is whole kilometres", "480505", reading.getText().toString());
        host.savePng(new File("target/trip-mileage.png"));
        report.findViewById(com.solvemex.driver_common.R.id.txtSubmitMileage).performClick();
        host.run(300);
        // Submitting opens a confirmation; 确认正确 sends the reading.
        assertTrue(host.tap("确认正确"));
        host.run(2000);
        assertTrue("the stand-in finds it out of range", host.tap("修改里程"));
        ((EditText) report.findViewById(com.solvemex.driver_common.R.id.edit_add_mile)).setText("12030");
        Thread.sleep(800); // the submit button takes one tap in 800 ms of the wall clock
        report.findViewById(com.solvemex.driver_common.R.id.txtSubmitMileage).performClick();
        host.run(300);
        assertTrue(host.tap("确认正确"));
        host.run(2000);
        // Only the second, in-range reading is stored as startDistance, and the uploaded photo's
        // name as startDistanceImage.
        assertEquals(12030L, num(o, "startDistance"));
        assertNotNull("the photo uploaded", host.backend.state().files.get((String) o.get("startDistanceImage")));
        assertEquals(BusinessInServiceActivity.class, host.current().getClass());
        // Reopens the report through the router to check its close control.
        RouteNavigator.navigateToAddMileage(host.current(), 2, num(o, "orderNo"), 1, 0);
        report = host.run(1500);
        report.findViewById(com.solvemex.driver_common.R.id.img_close).performClick();
        assertTrue("the close control leaves the screen", report.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theFeePageTakesExtraFeesAndRefusesCollectingBeforeTheProductsAreConfirmed() throws Exception {
        // Status 8 with billing ended opens straight on the fee page.
        Map<String, Object> o = billed(trip(8));
        openCurrentOrder();
        assertEquals(host.screen(), BusinessFeePayDetailActivity.class, host.current().getClass());
        assertTrue(host.texts().contains("现金支付"));
        assertFalse("the order takes no QR code", host.texts().contains("扫码支付"));
        host.savePng(new File("target/trip-fee.png"));
        assertEquals("its top bar is set up: the page hides its back", View.GONE,
                host.current().findViewById(com.solvemex.driver_common.R.id.top_bar_left_icon).getVisibility());

        assertTrue(host.tap("线上支付"));
        host.run(300);
        assertTrue(host.tap("现金支付"));
        host.run(300);
        // Collection is refused while the child-seat product still has status 1: a toast asks to
        // confirm the service, and the order stays at 8.
        assertTrue(host.tap("确定"));
        host.run(1500);
        assertEquals("请确认服务情况", Host.toast());
        assertEquals(8L, num(o, "orderStatus"));

        assertTrue(host.tap("已完成"));
        host.run(300);
        assertTrue(host.tap("已服务"));
        host.run(1500);
        // Confirming the product as served sets its status to 3, after which payment goes through.
        assertEquals(3L, num(((List<Map<String, Object>>) o.get("orderProductList")).get(0), "orderStatus"));
        ((EditText) host.current().findViewById(R.id.et_high_speed_fee)).setText("20");
        ((EditText) host.current().findViewById(R.id.et_high_parkFee_fee)).setText("5");
        assertTrue(host.tap("现金支付"));
        host.run(300);
        assertTrue(host.tap("确定"));
        host.run(2000);
        assertEquals(6L, num(o, "orderStatus"));
        // The highway fee of 20 and the parking fee of 5 reach the order as an extraFee of 25.
        assertEquals(25.0, ((Number) o.get("extraFee")).doubleValue(), 0.001);
        assertEquals(com.solvemex.driver_business.module.evaluation.EvaluationActivity.class, host.current().getClass());

        assertTrue(host.tap("完成订单"));
        host.run(2000);
        // Finishing returns to a single home screen rather than stacking a second one.
        assertEquals("one home screen", 1, host.screens(HomeActivity.class).size());
        assertEquals(host.screen(), HomeActivity.class, host.current().getClass());
        assertTrue("the driver is online", host.texts().contains("休息"));
    }

    @Test
    public void aQrCodePaymentFinishesOnThePaidPush() throws Exception {
        Map<String, Object> o = billed(trip(8));
        // With the product list removed there is nothing to confirm before payment.
        o.remove("orderProductList");
        o.put("qrcodePay", 1);
        openCurrentOrder();
        assertTrue(host.tap("扫码支付"));
        host.run(2000);
        // Choosing QR payment moves the order to status 10 and gives it the qrCode that the scan
        // request below uses.
        assertEquals(10L, num(o, "orderStatus"));
        host.savePng(new File("target/trip-qr.png"));
        assertTrue(host.tap("支付宝"));
        host.run(1500);
        assertNotNull("the code is shown", host.dialog());

        HttpURLConnection scan = (HttpURLConnection) new URL("http://127.0.0.1:18080/pay/scan?code=" + o.get("qrCode")).openConnection();
        // getResponseCode sends the request; the backend then marks the order paid and notifies
        // the app.
        assertEquals(200, scan.getResponseCode());
        host.run(2000);
        assertEquals(6L, num(o, "orderStatus"));
        assertEquals(host.screen(), com.solvemex.driver_business.module.qrcode.BusinessPayByQrCodeFinishActivity.class, host.current().getClass());
        host.savePng(new File("target/trip-qr-paid.png"));
    }

    @Test
    public void theFinishedTripReportsCallsForHelpAndGoesOnToServeTheRelayOrder() throws Exception {
        Map<String, Object> o = billed(trip(8));
        o.remove("orderProductList");
        Map<String, Object> relay = trip(9); // given to the driver during the trip, as the dispatcher does
        relay.remove("orderProductList");
        relay.put("relayOrder", 1);
        relay.put("orderType", 1);
        relay.put("startLocation", "国贸");
        openCurrentOrder();
        assertTrue(host.tap("线上支付"));
        host.run(300);
        // With no products to confirm, online payment followed by 确认收款 finishes the order at
        // status 5.
        assertTrue(host.tap("确认收款"));
        host.run(2000);
        assertEquals(5L, num(o, "orderStatus"));
        assertEquals(com.solvemex.driver_business.module.evaluation.EvaluationActivity.class, host.current().getClass());
        host.savePng(new File("target/trip-finished.png"));

        assertTrue(host.tap("举报"));
        host.run(1500);
        assertNotNull(o.get("reportChecked"));
        // The report screen is opened with a reason-page address among its intent extras.
        assertTrue(host.current().getIntent().toString(), String.valueOf(host.current().getIntent().getExtras()).contains("preparation/reason"));
        // Closing it returns to the evaluation screen for the next tap.
        host.current().finish();
        host.run(300);
        assertTrue(host.tap("一键报警"));
        // The dial intent is read from the shadow's queue of started activities, not carried out.
        assertEquals("tel:110", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());

        assertTrue(host.tap("完成订单"));
        host.run(2000);
        // Finishing the order shows the relay order's pick-up instead of going home.
        assertTrue(host.screen(), host.texts().contains("国贸"));
        host.savePng(new File("target/trip-relay.png"));

        assertTrue(host.tap("继续服务"));
        host.run(3000);
        assertEquals(host.screen(), BusinessInServiceActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("到达上车点"));
        host.savePng(new File("target/trip-relay-pickup.png"));
        host.current().findViewById(R.id.rl_contact_passenger).performClick();
        assertEquals("the passenger is called through the number bound to the order", "tel:" + ((Map<?, ?>) relay.get("calls")).get("13812345678"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The relay order goes through the same arrive, code, start-billing and end-billing slides
        // as the first trip.
        slide();
        assertTrue(host.tap("确认到达"));
        host.run(1500);
        find(host.dialog().getWindow().getDecorView(), EditText.class).setText("678");
        host.run(1500);
        slide();
        host.run(1500);
        assertEquals(3L, num(relay, "orderStatus"));
        slide();
        host.run(3000);
        assertEquals(8L, num(relay, "orderStatus"));
        assertEquals(BusinessFeePayDetailActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("¥" + relay.get("totalFee")));
        assertTrue(host.tap("线上支付"));
        host.run(300);
        assertTrue(host.tap("确认收款"));
        host.run(2000);
        assertEquals(5L, num(relay, "orderStatus"));
    }

    @Test
    public void theEmergencyHelpScreenCallsThePolice() throws Exception {
        Map<String, Object> o = trip(3);
        // Opens the help screen by its route, with the order number and a biz type of 1.
        ARouter.getInstance().build("/plat4/criticalhelp").withLong("order_no_key", (Long) o.get("orderNo"))
                .withInt("order_biz_type_key", 1).navigation();
        Activity help = host.run(2000);
        assertTrue(host.screen(), host.tap("一键求助"));
        host.run(300);
        assertTrue(host.tap("报警 110"));
        assertEquals("tel:110", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        host.run(1500);
        // The first recorded police call carries the order number and the saved latitude.
        Map<?, ?> call = (Map<?, ?>) ((List<?>) o.get("policeCalls")).get(0);
        assertEquals(o.get("orderNo"), call.get("orderNo"));
        assertEquals(39.9042, ((Number) call.get("lt")).doubleValue(), 0.001);
        host.savePng(new File("target/trip-help.png"));
        help.findViewById(com.solvemex.driver_common.R.id.top_bar_left_icon).performClick();
        host.run(300);
        assertTrue("its back closes it", help.isDestroyed());
    }

    /** A trip that billing ended: 5 km in 20 minutes. */
    private Map<String, Object> billed(Map<String, Object> o) {
        long now = host.backend.state().now();
        // Billing starts 20 minutes before the backend's now and ends at now.
        o.put("startBillTime", now - 20 * MIN);
        o.put("endBillTime", now);
        o.put("km", 5.0);
        o.put("fee", 35.0);
        // totalFee is a string, so tests can look for "¥35.00" on screen.
        o.put("totalFee", "35.00");
        Map<String, Object> fee = new HashMap<>();
        fee.put("feeName", "行程费");
        fee.put("fee", "35.00");
        o.put("feeList", List.of(fee));
        return o;
    }

    private static View withText(View view, String text) {
        // Depth-first, the first TextView whose whole text equals the given one is returned, or
        // null if none does; contentEquals compares any CharSequence, so styled text matches too.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself counts; otherwise children are searched depth-first, and the first match
        // or null is returned.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Map<String, Object> trip(int status) {
        // Each order is the signed-in driver's, with the given status, starts now and runs from
        // 北京站 to 天安门广场.
        Map<String, Object> o = host.backend.state().addOrder(driver.driverNo, status, host.backend.state().now(), "北京站", "天安门广场");
        o.put("startLt", 39.902842);
        o.put("startLg", 116.427048);
        o.put("endLt", 39.903182);
        o.put("endLg", 116.397755);
        o.put("customerNo", 5001L);
        o.put("hideMobile", "138****5678");
        // The full number is the key the relay test looks up in the order's calls map.
        o.put("customerMobile", "13812345678");
        List<Map<String, Object>> products = new ArrayList<>();
        Map<String, Object> seat = new HashMap<>();
        seat.put("spOrderNo", 77001L);
        seat.put("serviceProductName", "儿童座椅");
        seat.put("num", 1);
        // One child-seat product with status 1, which must be confirmed before payment on the fee
        // page and can be marked ready on the trip screen.
        seat.put("orderStatus", 1);
        products.add(seat);
        o.put("orderProductList", products);
        return o;
    }

    /** The work page lists the order in service first; a tap opens it. */
    private void openCurrentOrder() {
        host.launch();
        // 4000 ms covers the splash and the home screen's first load of the work list.
        host.run(4000);
        RecyclerView list = host.current().findViewById(com.solvemex.driver_home.R.id.list_view);
        // Row 0 must already be laid out; otherwise there is no view holder to click.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(2000);
    }

    /** Drags the trip screen's slider to its end, as a finger does. */
    private void slide() {
        View slider = host.current().findViewById(R.id.drag_operation_btn);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t: the finger goes down 5 px in, moves 50 ms later
        // to the slider's full width and lifts there, so the view must already be measured.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth(), 10, 0));
        // 1000 ms lets the app act on the finished drag.
        host.run(1000);
    }

    private static long num(Map<String, Object> o, String key) {
        // longValue makes Integer and Long values compare alike, so a status stored as int 9 reads
        // as 9L; a missing key throws NullPointerException.
        return ((Number) o.get(key)).longValue();
    }
}

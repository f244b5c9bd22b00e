package com.solvemex.driver_business.module.travel;

import android.Manifest;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver.Host;
import com.solvemex.driver_business.R;
import com.solvemex.driver_business.module.balanceaccounts.BusinessFeePayDetailActivity;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_home.module.orderdetail.OrderDetailDispatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.order.OrderState;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The trip, from the work page's current order, on a common phone's screen. */
@Config(qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BusinessInServiceActivityTest {
    private static final long MIN = 60_000L;
    private Host host;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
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
        DriverSharedPrefs.saveLocationInfo(here);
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

        OrderDetailDispatchActivity.start(RuntimeEnvironment.getApplication(), Long.parseLong(orderNo), 1);
        host.run(3000);

        assertEquals(host.screen(), BusinessInServiceActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("到达上车点"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void serveTheTripFromArrivalToTheEndOfBilling() throws Exception {
        Map<String, Object> o = trip(9);
        Map<String, Object> next = host.backend.state().addOrder(driver.driverNo, 2, host.backend.state().now() + 30 * MIN, "首都机场T3", "金融街");
        openCurrentOrder();
        assertEquals(host.screen(), BusinessInServiceActivity.class, host.current().getClass());

        slide();
        assertTrue("far from the pick-up point the driver confirms", host.tap("确认到达"));
        host.run(1500);
        assertEquals(12, num(o, "orderStatus"));
        host.savePng(new File("target/trip-arrived.png"));
        EditText code = find(host.dialog().getWindow().getDecorView(), EditText.class);
        code.setText("999");
        host.run(300);
        assertNotNull("a wrong code is refused", host.dialog());
        code.setText("678");
        host.run(1500);
        assertEquals(1L, num(o, "checkPhoneFlag"));

        host.backend.state().clockSkew += 15 * MIN; // the passenger keeps the driver waiting
        assertTrue(host.tap("标记完成"));
        host.run(300);
        assertTrue(host.tap("已准备"));
        host.run(1500);
        assertEquals(2L, num(((List<Map<String, Object>>) o.get("orderProductList")).get(0), "orderStatus"));

        assertTrue("the next order starts soon: it may be handed on", host.tap("改派"));
        host.run(300);
        assertTrue(host.tap("改派"));
        host.run(1500);
        assertEquals(0L, num(next, "driverNo"));
        assertTrue(host.screen(), host.texts().contains("订单改派成功"));

        slide();
        host.run(1500);
        assertEquals(3L, num(o, "orderStatus"));
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC), String.valueOf(o.get("orderNo")));
        assertTrue("the recording has its folder", folder.isDirectory());
        Files.write(new File(folder, "1.mp3").toPath(), new byte[]{1, 2, 3}); // what the microphone gave
        host.savePng(new File("target/trip-billing.png"));

        slide();
        host.run(3000);
        assertEquals(8L, num(o, "orderStatus"));
        assertEquals(BusinessFeePayDetailActivity.class, host.current().getClass());
        assertTrue(host.screen(), host.texts().contains("¥" + o.get("totalFee")));
        assertTrue(host.screen(), host.texts().contains("等候费(5分钟)"));
        assertNotNull("the recording reached the order", host.backend.state().files.get((String) o.get("soundUrl")));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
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
        Map<String, Object> o = host.backend.state().addOrder(driver.driverNo, status, host.backend.state().now(), "北京站", "天安门广场");
        o.put("startLt", 39.902842);
        o.put("startLg", 116.427048);
        o.put("endLt", 39.903182);
        o.put("endLg", 116.397755);
        o.put("customerNo", 5001L);
        o.put("hideMobile", "138****5678");
        List<Map<String, Object>> products = new ArrayList<>();
        Map<String, Object> seat = new HashMap<>();
        seat.put("spOrderNo", 77001L);
        seat.put("serviceProductName", "儿童座椅");
        seat.put("num", 1);
        seat.put("orderStatus", 1);
        products.add(seat);
        o.put("orderProductList", products);
        return o;
    }

    /** The work page lists the order in service first; a tap opens it. */
    private void openCurrentOrder() {
        host.launch();
        host.run(4000);
        RecyclerView list = host.current().findViewById(com.solvemex.driver_home.R.id.list_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(2000);
    }

    /** Drags the trip screen's slider to its end, as a finger does. */
    private void slide() {
        View slider = host.current().findViewById(R.id.drag_operation_btn);
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth(), 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth(), 10, 0));
        host.run(1000);
    }

    private static long num(Map<String, Object> o, String key) {
        return ((Number) o.get(key)).longValue();
    }
}

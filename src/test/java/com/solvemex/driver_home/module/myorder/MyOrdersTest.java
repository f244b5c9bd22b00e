/*
 * Tests the driver's order screens against orders seeded in the backend. It covers the home Orders
 * tab's accepted and finished pages with paging, a finished order's detail map and passenger call,
 * the trip order list opened through ARouter, a waiting order's service product and reassignment,
 * and the feedback order list. setUp signs in for each test. openOrdersTab() launches the app and
 * taps the "订单" tab, page() finds one child page of that tab, texts() gathers visible text, and
 * order() seeds an order with a fixed fee. Rows are reached through RecyclerView view holders,
 * which exist only for rows that have been laid out.
 */
package com.solvemex.driver_home.module.myorder;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.solvemex.driver.Host;
import com.solvemex.driver_common.DTO.FeedbackOrderListBean;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.h5.ActWebview;
import com.solvemex.driver_common.views.CommonAddressView;
import com.solvemex.driver_home.R;
import com.solvemex.driver_home.module.home.HomeActivity;
import com.solvemex.driver_home.module.myorder.accepted.AcceptedOrderFragment;
import com.solvemex.driver_home.module.myorder.finished.FinishedOrderFragment;
import com.solvemex.driver_home.module.orderdetail.OrderDetailDoneActivity;
import com.solvemex.driver_home.module.orderdetail.OrderDetailWaitServiceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendState;
import stub.backend.TripEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's order lists: the home's Orders tab by tab and page, a finished order's detail, the trip order list, feedback orders. */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * Milliseconds in a minute, used to place order times relative to the backend's now().
     */
    private static final long MIN = 60_000L;
    private Host host;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        driver = host.signIn("13800138000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void ordersTabListsTheDriversOrdersByTabAndLoadsTheNextPage() {
        long now = host.backend.state().now();
        // Eleven booked orders one hour apart, so the accepted page needs a second page after its
        // first page of 10.
        for (int i = 1; i <= 11; i++) order(driver.driverNo, 2, now + i * 60 * MIN, "起点" + i, "金融街");
        order(driver.driverNo, 6, now - 90 * MIN, "西单", "国贸");
        // Another driver's order (driverNo + 1) that must not show on any of this driver's pages.
        order(driver.driverNo + 1, 2, now + 30 * MIN, "别人的单", "国贸");
        MyOrderTabFragment tab = openOrdersTab();

        Fragment accepted = page(tab, AcceptedOrderFragment.class);
        RecyclerView list = accepted.getView().findViewById(R.id.recycler_view);
        assertTrue(texts(accepted.getView()).contains("起点1"));
        CommonAddressView address = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address_view);
        assertEquals("the row's address shows in the address colour", host.current().getColor(R.color.address_text),
                address.getStartAddressTv().getCurrentTextColor());
        // The first page holds 10 rows, plus the footer row, for 11 items.
        assertEquals("a first page of 10 and the footer", 11, list.getAdapter().getItemCount());
        // Scrolling to the footer at position 10 loads the next page. The second scroll, after the
        // load, lays out the new rows so their text can be read.
        list.scrollToPosition(10);
        host.run(1500);
        list.scrollToPosition(10);
        host.run(200);
        assertTrue(texts(accepted.getView()).toString(), texts(accepted.getView()).contains("起点11"));
        // All 11 orders plus the footer make 12 items.
        assertEquals("both pages and the footer", 12, list.getAdapter().getItemCount());

        assertTrue(host.tap("已完成"));
        host.run(1500);
        List<String> finished = texts(page(tab, FinishedOrderFragment.class).getView());
        assertTrue(finished.toString(), finished.contains("西单"));
        // The finished page must leave out both the booked orders and the other driver's order.
        assertFalse(finished.contains("起点1"));
        assertFalse(finished.contains("别人的单"));
    }

    @Test
    public void aFinishedOrderOpensItsDetailWithTheTrackDriven() throws Exception {
        long now = host.backend.state().now();
        long no = order(driver.driverNo, 6, now - 90 * MIN, "西单", "国贸");
        List<Map<String, Object>> track = new ArrayList<>();
        // Three track points given as lt/lg pairs. The start and end coordinates set below equal
        // the first and last points.
        double[][] points = {{39.907, 116.374}, {39.909, 116.40}, {39.911, 116.46}};
        for (double[] p : points) {
            Map<String, Object> point = new HashMap<>();
            point.put("lt", p[0]);
            point.put("lg", p[1]);
            track.add(point);
        }
        Map<String, Object> order = host.backend.state().orders.get(String.valueOf(no));
        order.put("track", track);
        order.put("startLt", 39.907);
        order.put("startLg", 116.374);
        order.put("endLt", 39.911);
        order.put("endLg", 116.46);
        // The backend binds this passenger number to a call number and records the pair in the
        // order's "calls" map.
        order.put("customerMobile", "13612345678");
        MyOrderTabFragment tab = openOrdersTab();
        assertTrue(host.tap("已完成"));
        host.run(1500);
        RecyclerView list = page(tab, FinishedOrderFragment.class).getView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(2000);

        assertEquals(OrderDetailDoneActivity.class, host.current().getClass());
        List<Polyline> lines = ((TextureMapView) host.current().findViewById(R.id.map_view)).getMap().getPolylines();
        // One polyline through all three track points, ending at the end longitude.
        assertEquals(1, lines.size());
        List<LatLng> drawn = lines.get(0).getPoints();
        assertEquals(3, drawn.size());
        assertEquals(116.46, drawn.get(2).longitude, 1e-9);
        // Markers are keyed by longitude. The start (116.374) and end (116.46) differ, so each key
        // maps to its own marker's icon.
        Map<Double, Integer> icons = new HashMap<>();
        for (Marker m : ((TextureMapView) host.current().findViewById(R.id.map_view)).getMap().getMapScreenMarkers()) {
            icons.put(m.getPosition().longitude, icon(m));
        }
        assertEquals("start marker on the start", (Integer) R.drawable.img_start_point, icons.get(116.374));
        assertEquals("end marker on the destination", (Integer) R.drawable.ic_destination, icons.get(116.46));

        host.current().findViewById(R.id.iv_call_phone).performClick();
        Intent dial = null;
        // the number is bound on the server first: its answer takes real time
        for (int i = 0; i < 100 && (dial = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        Map<?, ?> calls = (Map<?, ?>) order.get("calls");
        // The dial intent must use the bound number looked up in "calls", not the passenger's own
        // mobile.
        assertEquals("the passenger is called through the number bound to the order", "tel:" + calls.get("13612345678"), dial.getDataString());
    }

    /** The drawable a marker shows (the map stand-in keeps it on the marker's options). */
    private static int icon(Marker marker) {
        // Reads the marker options' "icon" field, then that object's "resourceId". Any reflection
        // failure turns into an assertion failure.
        try {
            Object icon = field(marker.getOptions(), "icon");
            return (Integer) field(icon, "resourceId");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getDeclaredField looks only in the object's own class, not its superclasses. setAccessible
     * lets private fields be read.
     */
    private static Object field(Object of, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = of.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    @Test
    public void theTripOrderListKeepsItsOwnOrderShutAndOpensAnother() {
        long now = host.backend.state().now();
        long own = order(driver.driverNo, 2, now + 30 * MIN, "首都机场T3", "金融街");
        long other = order(driver.driverNo, 2, now + 90 * MIN, "北京南站", "国贸");
        host.launch();
        host.run(3000);
        // Opens the trip list for one order and passes order_clickable_start false, which should
        // keep that order's own row from opening.
        ARouter.getInstance().build("/driverApp/orderList").withLong("order_no_key", own)
                .withBoolean("order_clickable_start", false).navigation(host.current());
        MyOrdersActivity trips = (MyOrdersActivity) host.run(2000);
        RecyclerView list = null;
        // The list comes from the AcceptedOrderFragment among the activity's fragments.
        for (Fragment f : trips.getSupportFragmentManager().getFragments()) {
            if (f instanceof AcceptedOrderFragment) list = f.getView().findViewById(R.id.recycler_view);
        }
        // Row 0 is the own order, which starts earlier at 30 min. Tapping it must leave the trip
        // list on top.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(1500);
        assertEquals("its own order stays shut", trips, host.current());
        // Row 1, the other order, opens its wait-service detail carrying that order.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.run(1500);
        assertEquals(OrderDetailWaitServiceActivity.class, host.current().getClass());
        assertEquals(other, ((Order) host.current().getIntent().getSerializableExtra("arouter_name_order")).getOrderNo());
    }

    /**
     * Native graphics mode, under which the screenshot saved below is rendered.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void aWaitingOrderConfirmsItsProductAndIsReassigned() throws Exception {
        long no = order(driver.driverNo, 2, host.backend.state().now() + 30 * MIN, "首都机场T3", "金融街");
        Map<String, Object> waiting = host.backend.state().orders.get(String.valueOf(no));
        // Map.of is immutable, so it is copied into a HashMap that the backend can set orderStatus
        // on. The test reads the same map back.
        Map<String, Object> seat = new HashMap<>(Map.of("spOrderNo", 88001L, "serviceProductName", "儿童座椅", "num", 1, "orderStatus", 1));
        waiting.put("orderProductList", new ArrayList<>(List.of(seat)));
        MyOrderTabFragment tab = openOrdersTab();
        TripEndpoints.tellNextOrder(host.backend.state(), driver.driverNo); // it starts soon: it may be handed on
        host.run(1000);
        RecyclerView list = page(tab, AcceptedOrderFragment.class).getView().findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(2000);
        assertEquals(OrderDetailWaitServiceActivity.class, host.current().getClass());
        // The detail screen is saved as a PNG under target for inspection.
        host.savePng(new File("target/my-orders-waiting.png"));

        assertTrue(host.screen(), host.tap("标记完成"));
        host.run(300);
        assertTrue(host.tap("已准备"));
        host.run(1500);
        // Marking the product as prepared must move its orderStatus from 1 to 2 on the backend.
        assertEquals(2L, ((Number) seat.get("orderStatus")).longValue());
        assertTrue(host.screen(), host.texts().contains("已准备"));

        assertTrue(host.screen(), host.tap("改派"));
        host.run(300);
        assertTrue(host.tap("确定改派"));
        host.run(1500);
        // Reassignment must clear the order's driverNo on the backend to 0.
        assertEquals("handed to another driver", 0L, ((Number) waiting.get("driverNo")).longValue());
    }

    @Test
    public void aFeedbackOrderOpensItsQuestionnaireAndTheListRefreshesOnReturn() {
        long now = host.backend.state().now();
        long first = order(driver.driverNo, 6, now - 120 * MIN, "西单", "国贸");
        long second = order(driver.driverNo, 7, now - 60 * MIN, "望京", "三里屯");
        host.launch();
        host.run(3000);
        ArrayList<FeedbackOrderListBean> pending = new ArrayList<>();
        // Feedback beans are built from the backend orders' numbers and start addresses, then
        // handed to the list as a parcelable list under "feedbackOrder".
        for (long no : new long[]{first, second}) {
            FeedbackOrderListBean bean = new FeedbackOrderListBean();
            bean.setOrderNo(no);
            bean.setStartAddress(String.valueOf(host.backend.state().orders.get(String.valueOf(no)).get("startLocation")));
            pending.add(bean);
        }
        ARouter.getInstance().build("/driver_home/feedbackOrderList").withParcelableArrayList("feedbackOrder", pending)
                .navigation(host.current());
        Activity feedback = host.run(1000);
        assertEquals(FeedbackOrderListActivity.class, feedback.getClass());
        assertTrue(host.texts().contains("西单"));
        assertTrue(host.texts().contains("望京"));
        RecyclerView list = feedback.findViewById(R.id.feedback_order_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity survey = host.run(1000);
        assertEquals(ActWebview.class, survey.getClass());
        assertTrue("under the base URL of the city config", survey.getIntent().getStringExtra("url")
                .matches("http://[^/]+/mobile/m-driver/questionnaire\\?sojumpparm=" + driver.driverNo + "\\*" + first + "\\*.+"));

        // The questionnaire is marked done on the backend before the result is delivered. The
        // list's refresh on RESULT_OK should then drop the first order and keep the second.
        host.backend.state().orders.get(String.valueOf(first)).put("questDone", true);
        survey.finish();
        shadowOf(feedback).receiveResult(survey.getIntent(), Activity.RESULT_OK, null);
        host.run(1500);
        assertFalse(host.texts().contains("西单"));
        assertTrue(host.texts().contains("望京"));
    }

    /**
     * Launches the app, taps the Orders tab, and returns that tab's fragment from the home. It
     * fails with an AssertionError if the tab was not added.
     */
    private MyOrderTabFragment openOrdersTab() {
        host.launch();
        host.run(3000);
        assertTrue(host.tap("订单"));
        host.run(2000);
        for (Fragment f : ((HomeActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyOrderTabFragment) return (MyOrderTabFragment) f;
        }
        throw new AssertionError("no Orders tab");
    }

    /**
     * Returns the first child page of the tab that is an instance of the given type, and fails if
     * there is none.
     */
    private static Fragment page(MyOrderTabFragment tab, Class<?> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are not visible are skipped along with their children, so hidden pages and
        // rows add no text.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private long order(long driverNo, int status, long useTime, String from, String to) {
        Map<String, Object> o = host.backend.state().addOrder(driverNo, status, useTime, from, to);
        // Every order gets fee 45.5, since these tests do not check amounts.
        o.put("fee", 45.5);
        return (Long) o.get("orderNo");
    }
}

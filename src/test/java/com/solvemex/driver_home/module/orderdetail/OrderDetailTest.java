/*
 * Robolectric tests that drive the driver app's order screens through the Host harness against a
 * backend state held in maps. Each test seeds orders or driver attributes in that state, launches
 * the app and lets time run. It then taps or drags real views and checks both what the screen
 * shows and what the backend's order map now holds. setUp builds a fresh Host, forces
 * OrderState.isOnline to false and signs in one driver before every test, and tearDown stops the
 * host. Orders are looked up by the order-number string that order() returns, which is the key
 * into the backend's orders map.
 */
package com.solvemex.driver_home.module.orderdetail;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvemex.driver.Host;
import com.solvemex.driver_business.module.travel.BusinessInServiceActivity;
import com.solvemex.driver_common.module.RobOrderSuccessDialog.RobOrderSuccessActivity;
import com.solvemex.driver_home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.order.OrderState;
import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order opened by its status, a booked order's passenger called and pickup started, the driver's remark edited, the passenger survey, maintenance records. */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * One minute in milliseconds, relative to the backend clock: now + 30 * MIN puts a use time
     * 1,800,000 ms ahead, and now - 60 * MIN puts one an hour in the past.
     */
    private static final long MIN = 60_000L;
    private Host host;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // isOnline is a static field of OrderState, so it is set before sign-in and every test
        // starts with it false.
        OrderState.isOnline = false;
        // The returned driver record's attrs map is where tests seed driver-side data before
        // launch.
        driver = host.signIn("13800138000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's rows measured by real fonts
    public void aBookedOrderOpensTheWaitingScreenWhereThePassengerIsCalledAndPickupStarts() throws Exception {
        // The driver is seeded as online since the backend's current time before the app starts,
        // so the app reads that state from the backend at launch.
        driver.attrs.put("online", true);
        driver.attrs.put("onlineSince", host.backend.state().now());
        // Status 2 is the booked state; the remark test later asserts the same code as "still
        // booked".
        String no = order(2, host.backend.state().now() + 30 * MIN);
        host.backend.state().orders.get(no).put("customerMobile", "13612345678");
        // A single product row gives the card's product list content, which the drag further down
        // must bring into view.
        host.backend.state().orders.get(no).put("orderProductList", List.of(Map.of("spOrderNo", 5, "orderStatus", 1, "serviceProductName", "儿童座椅", "num", 1)));
        host.launch();
        host.run(4000);
        RecyclerView list = host.current().findViewById(R.id.list_view);
        // The first home-list row leads to RobOrderSuccessActivity, whose view-order button in
        // turn opens the waiting screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(1500);
        assertEquals(RobOrderSuccessActivity.class, host.current().getClass());
        host.current().findViewById(R.id.rob_view_order).performClick();
        host.run(2000);
        assertEquals("the dispatch screen opened the one for a booked order",
                OrderDetailWaitServiceActivity.class, host.current().getClass());

        Activity waiting = host.current();
        assertTrue("the map size button says what it does", host.texts().contains("缩放"));
        assertTrue("the card's 去终点 row shows above the tool bar", shown(waiting.findViewById(R.id.rv_half_way_list)));
        View products = waiting.findViewById(R.id.order_product_recycler_view), scroll = waiting.findViewById(R.id.scroll_view);
        // A synthetic drag from 10 px above the scroll view's bottom up to its middle, over event
        // times 0, 50 and 100 ms; the MOVE is what scrolls the card.
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, scroll.getHeight() - 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, scroll.getHeight() / 2f, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, scroll.getHeight() / 2f, 0));
        assertTrue("a drag on the card brings its product rows out from under the tool bar", shown(products));
        waiting.findViewById(R.id.rl_contact).performClick();
        // The expected number comes from the order's "calls" map, keyed by the passenger's mobile.
        // The dial therefore passes only if it uses the number the backend bound to the order, not
        // customerMobile itself.
        assertEquals("the passenger is called through the number bound to the order",
                "tel:" + ((Map<?, ?>) host.backend.state().orders.get(no).get("calls")).get("13612345678"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        View slider = waiting.findViewById(R.id.drag_list_item);
        // The threshold of 2.5 sits just under the 2.6:1 ratio the message cites, so small
        // rendering differences still pass.
        assertTrue("white on the green, as before (2.6:1)", host.contrast("右滑开始接驾") > 2.5);
        host.savePng(new java.io.File("target/waiting.png"));
        // width - 1 keeps the final touch inside the slider's bounds while still covering the full
        // swipe to the right.
        float end = slider.getWidth() - 1;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, end, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, end, 10, 0));
        host.run(1500);
        // The slide moves the order from 2 to 9, and confirming arrival later moves it to 12.
        assertEquals("heading to the pick-up point", 9, host.backend.state().orders.get(no).get("orderStatus"));
        assertTrue(waiting.isDestroyed());
        assertEquals(BusinessInServiceActivity.class, host.current().getClass());
        assertTrue("the trip screen shows the order's points", host.texts().containsAll(List.of("首都机场T3", "金融街")));
        host.savePng(new java.io.File("target/trip-started.png"));
        host.current().findViewById(com.solvemex.driver_business.R.id.rl_contact_passenger).performClick();
        assertEquals("tel:" + ((Map<?, ?>) host.backend.state().orders.get(no).get("calls")).get("13612345678"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // On the trip screen the slider moves to its full width, and arrival is recorded only
        // after the 确认到达 text is tapped.
        slider = host.current().findViewById(com.solvemex.driver_business.R.id.drag_operation_btn);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, slider.getWidth(), 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, slider.getWidth(), 10, 0));
        host.tap("确认到达");
        host.run(1500);
        assertEquals("arrived at the pick-up point", 12, host.backend.state().orders.get(no).get("orderStatus"));
    }

    @Test
    public void theDriversRemarkIsSavedAndHandedBack() {
        String no = order(2, host.backend.state().now() + 30 * MIN);
        host.launch();
        host.run(3000);
        // The remark editor is opened directly by its route with request code 666, so the editor
        // sets a result the test can read back. orderNo is passed as a long parsed from the string
        // key.
        ARouter.getInstance().build("/driver_home/modifyRemark").withLong("orderNo", Long.parseLong(no))
                .withString("remark", "旧备注").navigation(host.current(), 666);
        Activity edit = host.run(1000);
        assertEquals(ModifyDriverRemarkActivity.class, edit.getClass());
        EditText text = edit.findViewById(R.id.et_remark);
        assertEquals("旧备注", text.getText().toString());
        text.setText("乘客带两个大箱子");
        assertTrue(host.tap("保存"));
        host.run(1500);
        assertEquals("乘客带两个大箱子", host.backend.state().orders.get(no).get("driverRemark"));
        // Either state is accepted, because after the run the editor may have finished but not yet
        // been destroyed.
        assertTrue(edit.isFinishing() || edit.isDestroyed());
        // The caller gets the new remark through the result intent's "remark" extra as well as
        // through the backend.
        assertEquals("乘客带两个大箱子", shadowOf(edit).getResultIntent().getStringExtra("remark"));
    }

    @Test
    public void theExtraRemarkIsSavedAndTheOrderStaysBooked() {
        String no = order(2, host.backend.state().now() + 30 * MIN);
        host.backend.state().orders.get(no).put("extraRemark", "到了打电话");
        host.launch();
        host.run(4000);
        RecyclerView list = host.current().findViewById(R.id.list_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.run(1500);
        host.current().findViewById(R.id.rob_view_order).performClick();
        Activity waiting = host.run(2000);
        assertEquals(OrderDetailWaitServiceActivity.class, waiting.getClass());
        assertTrue(host.texts().contains("到了打电话"));
        assertTrue(host.tap("编辑"));
        host.run(500);
        // The edit popup is a dialog, so its fields are found through host.dialog() rather than
        // the activity.
        EditText remark = host.dialog().findViewById(R.id.tv_remark);
        assertEquals("the popup opens on the order's remark", "到了打电话", remark.getText().toString());
        remark.setText("到了发短信");
        host.dialog().findViewById(R.id.tv_save).performClick();
        host.run(1500);
        assertEquals("到了发短信", host.backend.state().orders.get(no).get("extraRemark"));
        // Saving the extra remark must not advance the order, and the waiting screen stays in
        // front showing the new text.
        assertEquals("the order is still booked", 2, host.backend.state().orders.get(no).get("orderStatus"));
        assertEquals(waiting, host.current());
        assertTrue(host.texts().contains("到了发短信"));
    }

    @Test
    public void thePassengerSurveySendsTheChosenAnswersForTheOrder() {
        // Status 6 with a use time an hour past sets up an order that has already run.
        String no = order(6, host.backend.state().now() - 60 * MIN);
        host.launch();
        host.run(3000);
        ARouter.getInstance().build("/driver_home/userInfoCollect").withLong("order_no_key", Long.parseLong(no))
                .navigation(host.current());
        Activity survey = host.run(1000);
        RecyclerView purpose = survey.findViewById(R.id.single_choice_list), company = survey.findViewById(R.id.multi_choice_list);
        // These are parallel arrays, clicked in order: row 1 of the single-choice list, then rows
        // 0 and 3 of the multi-choice list. The assertions expect these to be 商务出行, then 老人 and
        // 携带行李 joined by a comma.
        RecyclerView[] lists = {purpose, company, company};
        int[] rows = {1, 0, 3};
        for (int i = 0; i < rows.length; i++) {
            lists[i].findViewHolderForAdapterPosition(rows[i]).itemView.performClick();
            host.run(200);
        }
        assertTrue(host.tap("提交"));
        host.run(1500);
        Map<?, ?> answers = (Map<?, ?>) host.backend.state().orders.get(no).get("userInfo");
        assertEquals("商务出行", answers.get("useType"));
        assertEquals("老人,携带行李", answers.get("behaviorType"));
        assertTrue(survey.isDestroyed());
    }

    @Test
    public void maintenanceRecordsShowAndAreMarkedRead() {
        // Both records start unread (read = 0). The assertions read these same local maps, so they
        // pass only if the records the backend hands out are these map objects and get marked in
        // place.
        List<Map<String, Object>> records = new ArrayList<>();
        for (String[] r : new String[][]{{"1", "更换机油", "2026-11-02"}, {"2", "轮胎换位", "2026-12-01"}}) {
            Map<String, Object> m = new HashMap<>();
            m.put("id", Integer.parseInt(r[0]));
            m.put("desc", r[1]);
            m.put("recordDate", r[2]);
            m.put("read", 0);
            records.add(m);
        }
        driver.attrs.put("maintain", records);
        host.launch();
        host.run(3000);
        ARouter.getInstance().build("/driver_home/maintain_record").navigation(host.current());
        assertEquals(com.solvemex.driver_home.module.maintain.MaintainRecordActivity.class, host.run(1500).getClass());
        assertTrue(host.texts().contains("更换机油"));
        assertTrue(host.texts().contains("2026-12-01"));
        assertEquals(1, records.get(0).get("read"));
        assertEquals(1, records.get(1).get("read"));
    }

    /**
     * True only when the whole view is on screen. getGlobalVisibleRect is false for a fully hidden
     * view, and a 200 px view with 80 px clipped gives a visible height of 120, which is not 200,
     * so it fails.
     */
    private static boolean shown(View view) {
        Rect seen = new Rect();
        return view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /**
     * Adds an order for the signed-in driver from 首都机场T3 to 金融街 and returns its orderNo as a
     * string, the key used for every later lookup.
     */
    private String order(int status, long useTime) {
        return String.valueOf(host.backend.state().addOrder(driver.driverNo, status, useTime, "首都机场T3", "金融街").get("orderNo"));
    }
}

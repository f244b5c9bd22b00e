package app.order.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvemex.driver.Host;
import com.solvemex.driver_common.base.CommonActivity;
import com.solvemex.driver_common.module.RobOrderSuccessDialog.RobOrderSuccessActivity;
import com.solvemex.driver_home.R;
import com.solvemex.driver_home.module.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Take a station order: the work page's station shortcut lists the station's open orders; the driver takes one. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingFragmentTest {
    private Host host;
    private BackendState state;
    private BackendState.Driver driver;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        state = host.backend.state();
        driver = host.signIn("13800138000");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Adds an open order (driverNo 0, status 1) to the backend, in the signed-in driver's city,
     * starting inMs after the backend's clock. It returns the same map the backend holds, so later
     * changes and reads go straight to the server's record.
     */
    private Map<String, Object> stationOrder(String from, long inMs) {
        String no = state.newOrderNo();
        Map<String, Object> o = new ConcurrentHashMap<>(Map.of("orderNo", Long.parseLong(no), "driverNo", 0L,
                "bizType", 2, "orderType", 1, "orderStatus", 1, "useTime", state.now() + inMs, "cityCode", driver.cityCode,
                "startLocation", from, "endLocation", "首都机场T3航站楼", "estimatePrice", 98.0));
        // Put separately because Map.of takes at most ten key-value pairs, and the map above
        // already uses ten.
        o.put("station", "北京西站场站");
        state.orders.put(no, o);
        return o;
    }

    /** Home, then the work page's station-order shortcut. */
    private Activity openStationOrders() {
        host.launch();
        host.run(3000);
        HomeActivity home = (HomeActivity) host.current();
        home.findViewById(R.id.receiving_view).performClick();
        Activity page = host.run(1000);
        assertEquals(CommonActivity.class, page.getClass());
        // The page is a generic container activity; its first fragment being a ReceivingFragment
        // shows the shortcut led to the station-order list.
        assertTrue(((CommonActivity) page).getSupportFragmentManager().getFragments().get(0) instanceof ReceivingFragment);
        return page;
    }

    /**
     * Polls up to 60 times with 200 ms each, about 12 simulated seconds, stopping as soon as the
     * condition holds; it never fails by itself, so callers assert afterwards.
     */
    private void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) host.run(200);
    }

    /** Taps the control holding the n-th view showing this text. */
    private boolean press(String text, int n) {
        // The one-element array is a match counter shared across find's recursion.
        View view = find(host.current().getWindow().getDecorView(), text, new int[]{n});
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        // Climbs from the matching text to its first clickable ancestor; false when there is none
        // or when no click listener handled it.
        return view != null && view.performClick();
    }

    /**
     * Depth-first over visible views only, so a hidden view hides its whole subtree. Each text
     * match checks left[0] and then decrements it, and the match that sees 0 is returned. For n =
     * 1, the first match sees 1 and leaves 0, and the second match is returned.
     */
    private static View find(View view, String text, int[] left) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && left[0]-- == 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text, left);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    @Test
    public void stationOrderIsTaken() {
        Map<String, Object> first = stationOrder("北京西站南广场", 3_600_000L);
        stationOrder("北京南站", 7_200_000L);
        openStationOrders();
        // Waits for the later order's card, then expects the earlier one to be listed as well.
        runUntil(() -> host.texts().contains("北京南站"));
        assertTrue(host.screen(), host.texts().contains("北京西站南广场"));
        assertFalse("no refresh runs: " + host.screen(), host.texts().contains("正在刷新…"));
        assertEquals("the card's address shows in the address colour", host.current().getColor(R.color.address_text),
                ((TextView) find(host.current().getWindow().getDecorView(), "北京西站南广场", new int[]{0})).getCurrentTextColor());
        assertTrue(host.screen(), press("接单", 0));
        runUntil(() -> host.current() instanceof RobOrderSuccessActivity);
        // The backend's record of the pressed order now carries the signed-in driver, so the take
        // reached the server.
        assertEquals(driver.driverNo, ((Number) first.get("driverNo")).longValue());
        assertTrue("the taken order is shown to the driver: " + host.screen(), host.current() instanceof RobOrderSuccessActivity);
    }

    @Test
    public void orderTakenByAnotherDriverIsRefusedAndLeavesTheList() {
        Map<String, Object> order = stationOrder("北京西站南广场", 3_600_000L);
        openStationOrders();
        runUntil(() -> host.texts().contains("北京西站南广场"));
        // The order goes to another seeded driver only after the list shows it, so the card is
        // still on screen when its button is pressed.
        order.put("driverNo", state.driverByPhone("13900139000").driverNo);
        order.put("orderStatus", 2);
        assertTrue(host.screen(), press("接单", 0));
        runUntil(() -> host.texts().contains("接单失败"));
        assertTrue(host.screen(), host.texts().contains("该订单已被其他司机接单"));
        // Dismissing the refusal is expected to remove the stale order from the list.
        assertTrue(host.tap("知道了"));
        runUntil(() -> !host.texts().contains("北京西站南广场"));
        assertFalse(host.screen(), host.texts().contains("北京西站南广场"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() {
        // 21 orders at one-minute steps: one more than a first page of 20, so exactly one is left
        // for the second page.
        for (int i = 1; i <= 21; i++) stationOrder("上车点" + i, i * 60_000L);
        openStationOrders();
        androidx.recyclerview.widget.RecyclerView list = ((com.quaroren.broker.app.widget.EmptyLayout)
                host.current().findViewById(com.solvemex.driver.R.id.empty_layout)).getListView();
        runUntil(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the bottom of the list, which should request the next
        // page.
        list.scrollBy(0, 100_000);
        runUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());
        // A short pause, then a second scroll finds nothing left: the count stays 21 and no
        // loading-more footer shows.
        host.run(200);
        list.scrollBy(0, 100_000);
        host.run(2000);
        assertEquals(21, list.getAdapter().getItemCount());
        assertFalse("nothing more to load: " + host.screen(), host.texts().contains("正在加载更多…"));
    }

    @Test
    public void comingBackAfterTheNextPageListsEachOrderOnce() {
        for (int i = 1; i <= 21; i++) stationOrder("上车点" + i, i * 60_000L);
        openStationOrders();
        androidx.recyclerview.widget.RecyclerView list = ((com.quaroren.broker.app.widget.EmptyLayout)
                host.current().findViewById(com.solvemex.driver.R.id.empty_layout)).getListView();
        runUntil(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100_000);
        runUntil(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());
        // Pausing, stopping, restarting and resuming the top activity reloads the list. The count
        // of 20, rather than 41 (21 plus a new page of 20), shows the rows are replaced from the
        // first page, not appended.
        host.toBackground();
        host.toForeground();
        host.run(2000);
        assertEquals("no order is listed twice; the list reloads from its first page", 20, list.getAdapter().getItemCount());
    }
}

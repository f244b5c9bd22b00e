/*
 * Drives a full pick-up navigation. A stored car plate and current location are set up, then an
 * order with two halfway points is opened on the waiting screen. A tap on the 导航 text opens
 * SubNaviActivity. A listener registered on the navigation singleton before the tap records the
 * start and the arrival. A cancel event for the order's number then closes navigation back to the
 * waiting screen. firstWithText finds the button with a depth-first walk of the view tree.
 */
package com.solvemex.driver_common.module.navi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.solvemex.driver.Host;
import com.solvemex.driver_common.DTO.DriverInfoBean;
import com.solvemex.driver_common.DTO.LocationInfo;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusOrderCancel;
import com.solvemex.driver_home.module.orderdetail.OrderDetailWaitServiceActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navi.voice.NaviListenerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Navigation to an order's pick-up point, from the order's waiting screen. */
@RunWith(RobolectricTestRunner.class)
public class SubNaviActivityTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void pickupNavigationRoutesArrivesAndClosesWhenTheOrderIsCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        DriverInfoBean driver = new DriverInfoBean();
        driver.setCarNumber("京A12345");
        DriverPrefs.saveDriverInfo(driver);
        LocationInfo here = new LocationInfo();
        here.setLat(39.902842);
        here.setLng(116.427048);
        // The first halfway point lies 0.0009 degrees of latitude north of here, about 100 m,
        // which is the distance the later wait is sized for.
        DriverSharedPrefs.saveLocationInfo(here);
        Order order = new Order();
        order.setOrderNo(7001);
        order.setOrderStatus(2);
        order.setHalfWayDTOList(Arrays.asList(point(order, "北京站东街", 39.903742, 116.427048),
                point(order, "天安门广场", 39.903182, 116.397755)));
        // The order goes in under arouter_name_order; FLAG_ACTIVITY_NEW_TASK is required because
        // the start comes from the application context, not from an activity.
        app.startActivity(new Intent(app, OrderDetailWaitServiceActivity.class).putExtra("arouter_name_order", order)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(500);

        List<String> heard = new ArrayList<>();
        // Registered before the tap so that the start event is not missed.
        AMapNavi.getInstance(app).addAMapNaviListener(new NaviListenerAdapter() {
            @Override
            public void onStartNavi(int type) {
                heard.add("start " + type);
            }

            @Override
            public void onArriveDestination() {
                heard.add("arrived");
            }
        });
        // The tap hits the first view whose text is exactly 导航; if none is found, performClick on
        // null throws.
        firstWithText(host.current().getWindow().getDecorView(), "导航").performClick();
        host.run(200);
        assertEquals(SubNaviActivity.class, host.current().getClass());
        host.run(12_000); // 100 m at 40 km/h
        // Exactly these two callbacks, in this order: navigation type 1 started, then arrival.
        assertEquals("[start 1, arrived]", heard.toString());

        // The event names order 7001, the one being navigated; closing the navigation leaves the
        // waiting screen on top.
        EventBus.getDefault().post(new EventBusOrderCancel(7001, 0));
        host.run(700);
        assertEquals(OrderDetailWaitServiceActivity.class, host.current().getClass());
    }

    /**
     * HalfWayBean is an inner class, so it is built through an Order instance with order.new;
     * setLt takes the latitude and setLg the longitude.
     */
    private static Order.HalfWayBean point(Order order, String address, double lat, double lng) {
        Order.HalfWayBean p = order.new HalfWayBean();
        p.setAddress(address);
        p.setLt(lat);
        p.setLg(lng);
        return p;
    }

    /**
     * Depth-first, children in index order, returning the first match or null; contentEquals
     * compares character content, so styled text still matches.
     */
    private static View firstWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

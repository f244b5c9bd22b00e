package com.solvemex.driver_business.module.travel;

import com.solvemex.driver.Host;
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

import java.util.HashMap;
import java.util.Map;

import stub.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order in service opens the trip screen, as the order detail dispatch routes it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInServiceActivityTest {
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
    public void anOrderHeadingToThePickUpShowsTheTripScreen() {
        BackendState.Driver driver = host.signIn("13800138000");
        DriverInfoBean info = new DriverInfoBean();
        info.setCarNumber("京A12345");
        DriverPrefs.saveDriverInfo(info);
        LocationInfo here = new LocationInfo();
        here.setLat(39.902842);
        here.setLng(116.427048);
        DriverSharedPrefs.saveLocationInfo(here);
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
}

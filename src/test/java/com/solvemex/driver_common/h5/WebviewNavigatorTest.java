/*
 * Checks how WebviewNavigator turns a path into the web screen's URL. Each test stores a driver
 * and starts the load screen, then opens a path and reads the url field of the ActWebview on top.
 */
package com.solvemex.driver_common.h5;

import com.solvemex.driver.Host;
import com.solvemex.driver.module.load.LoadActivity;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.base.DriverSharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewNavigatorTest {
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
    public void pageOpensWithTheCommonParameters() {
        Driver driver = new Driver();
        driver.setDriverNo(100001);
        driver.setToken("t0k");
        driver.setCityCode("110100");
        DriverPrefs.saveDriver(driver);
        DriverSharedPrefs.markAppEntered();
        host.open(LoadActivity.class);
        host.run(200);
        // The leading slash does not double up after /mobile/, and the path's own query is kept
        // after the common parameters, so from=login ends the URL.
        WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/help/service?from=login");
        host.run(500);
        assertEquals(ActWebview.class, host.current().getClass());
        String url = ((ActWebview) host.current()).url;
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/mobile/m-driver/help/service?uid=100001"));
        assertTrue(url, url.contains("&token=t0k") && url.contains("&cityCode=110100") && url.endsWith("&from=login"));
    }

    @Test
    public void anEncodedQueryValueReachesThePageWhole() {
        Driver driver = new Driver();
        driver.setDriverNo(100001);
        // Only the driver number is stored, because just the tail of the URL is checked.
        DriverPrefs.saveDriver(driver);
        DriverSharedPrefs.markAppEntered();
        host.open(LoadActivity.class);
        host.run(200);
        // The back value is percent-encoded; the URL must still end with it encoded, so its &, ?
        // and = are not read as separate parameters.
        WebviewNavigator.openWebviewWithHalfNative(false, true, "/m-driver/help/service?back=%2Fhome%3Ftab%3D1%26from%3Dlogin");
        host.run(500);
        String url = ((ActWebview) host.current()).url;
        assertTrue(url, url.endsWith("&back=%2Fhome%3Ftab%3D1%26from%3Dlogin"));
    }
}

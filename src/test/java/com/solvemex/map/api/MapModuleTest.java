/*
 * Robolectric tests of the map module's static managers for keyword search, reverse geocoding and
 * interval location. Each test runs after the application's deferred setup and collects callback
 * results into lists. The main looper is idled for 3 s so the callbacks are delivered before
 * anything is asserted. The location test feeds its coordinates through the amap.location.lat and
 * amap.location.lng system properties, which tearDown clears.
 */
package com.solvemex.map.api;

import android.app.Application;
import android.os.Looper;

import com.solvemex.driver.DriverApplicationLike;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo;
import com.solvemex.map.api.location.DaimlerLocationManager;
import com.solvemex.map.api.reversegeography.DaimlerGeographyManager;
import com.solvemex.map.api.search.DaimlerSearchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's map module (search, reverse geocoding, location) over the map SDK stand-in, once the
 * application has set it up after the user's agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class MapModuleTest {
    /**
     * The Robolectric application serves as the context for the managers that take one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The application's deferred setup runs before each test, so the map module is initialised
        // before any manager is called.
        DriverApplicationLike.getThisApplication().lazyInitialization();
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location.lat");
        System.clearProperty("amap.location.lng");
    }

    private static void settle() {
        // idleFor advances the main looper's clock by 3 s, running every task that falls due,
        // which delivers the callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    }

    @Test
    public void keywordSearchFindsThePlacesThatMatch() {
        List<String> names = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        // The callback records the result code and the title of each place found for 北京.
        DaimlerSearchManager.searchPOIByName("北京", "", "010", 20, 1, true, false, (list, code) -> {
            codes.add(code);
            for (DaimlerSearchAddressInfo info : list) names.add(info.getTitle());
        });
        // An empty keyword must yield a null or empty list, which is recorded as the entry
        // empty:true.
        DaimlerSearchManager.searchPOIByName("", "", "010", 20, 1, true, false, (list, code) -> {
            codes.add(code);
            names.add("empty:" + (list == null || list.isEmpty()));
        });
        settle();
        // Only the first recorded code is checked, and it must be 1000.
        assertEquals(1000, (int) codes.get(0));
        // The match is by name: 北京站 and 北京西站 contain 北京, and 天安门广场 does not.
        assertTrue(names.toString(), names.contains("北京站") && names.contains("北京西站") && !names.contains("天安门广场"));
        assertTrue(names.toString(), names.contains("empty:true"));
    }

    @Test
    public void reverseGeocodeGivesTheNearestPlacesAddress() {
        List<DaimlerAddressInfo> got = new ArrayList<>();
        // The callback returns true after storing the address info for this point.
        DaimlerGeographyManager.regeocodeSearch(app, 39.9029, 116.4270, (info, latLng, code) -> {
            got.add(info);
            return true;
        });
        settle();
        assertEquals("北京站", got.get(0).getAddress());
        assertEquals("北京市", got.get(0).getCityName());
    }

    @Test
    public void locationClientDeliversTheSetLocation() {
        System.setProperty("amap.location.lat", "31.2304");
        System.setProperty("amap.location.lng", "121.4737");
        List<DaimlerAddressInfo> got = new ArrayList<>();
        // The 3 s settle spans more than one 2000 interval, which is why at least two deliveries
        // are expected below.
        DaimlerLocationManager.startLocationInterval(app, 2000, true, false, false, 5000, (code, info) -> got.add(info));
        settle();
        // Location is stopped before the checks so no further updates arrive.
        DaimlerLocationManager.stopLocation(app);
        // The first fix must match the set property to within 1e-6 degrees.
        assertEquals(31.2304, got.get(0).getLat(), 1e-6);
        assertEquals(121.4737, got.get(0).getLng(), 1e-6);
        assertTrue(got.size() >= 2);
    }
}

package app.address.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.CameraPosition;
import com.solvemex.driver.Host;
import com.solvemex.driver_business.module.travel.traveladdressserch.SearchAddressActivity;
import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.map.api.maps.core.DaimlerMapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picking a new destination on the map, from the destination search screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressEditFragmentTest {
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
    public void mapOpensOnTheDestinationAndShowsItsAddress() {
        Application app = RuntimeEnvironment.getApplication();
        AddressInfo destination = new AddressInfo();
        destination.setLat(31.240018);
        destination.setLng(121.490317);
        destination.setName("外滩");
        app.startActivity(new Intent(app, SearchAddressActivity.class).putExtra("ADDRESS", destination)
                .putExtra("OrderNo", 7002L).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Lets half a second of main-thread time pass; run returns the activity on top, which is
        // the search screen started by the intent above.
        Activity screen = host.run(500);
        screen.findViewById(R.id.m_ib_map_select).performClick();
        // The longer wait gives the address editor and its map time to attach and move the camera
        // before the checks below.
        host.run(1500);

        // Only a DaimlerMapFragment nested inside an AddressEditFragment counts; fragments held
        // directly by the activity are not searched for a map.
        DaimlerMapFragment map = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof AddressEditFragment)) continue;
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DaimlerMapFragment) map = (DaimlerMapFragment) child;
            }
        }
        CameraPosition camera = map.getAmap().getCameraPosition();
        assertEquals(31.240018, camera.target.latitude, 1e-9);
        assertEquals(121.490317, camera.target.longitude, 1e-9);
        // Delta 0, so the zoom must be exactly 14.
        assertEquals(14f, camera.zoom, 0);
        // The failure message is the whole list of visible texts, so a failing run shows what the
        // screen did show.
        assertTrue(host.texts().toString(), host.texts().contains("下: 外滩"));
    }
}

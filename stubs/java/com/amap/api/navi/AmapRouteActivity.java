// Stand-in for the map SDK (com.amap.api), which cannot run here: the navigation page's activity, a plain Activity (the page's extras arrive under "data"); it shows the callback's custom navigation view and calculates the drive route from the params' start to their end, whose result the navigation reports to its listeners.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmapRouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AmapNaviPage page = AmapNaviPage.getInstance();
        View custom = page.callback == null ? null : page.callback.getCustomNaviView();
        if (custom != null) setContentView(custom);
        if (page.params == null) return;
        List<NaviLatLng> ways = new ArrayList<>();
        if (page.params.ways != null) {
            for (Poi way : page.params.ways) ways.add(point(way));
        }
        AMapNavi.getInstance(this).calculateDriveRoute(Collections.singletonList(point(page.params.start)),
                Collections.singletonList(point(page.params.end)), ways, 0);
    }

    private static NaviLatLng point(Poi poi) {
        LatLng at = poi.getCoordinate();
        return new NaviLatLng(at.latitude, at.longitude);
    }
}

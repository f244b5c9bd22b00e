// Stand-in for the map SDK (com.amap.api), which cannot run here: a map view: a FrameLayout that owns an AMap; its lifecycle calls only start the map's load report and stop its reports.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        super(context);
        map = new AMap(this);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        map.load();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touch(event);
        return super.dispatchTouchEvent(event);
    }
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: the navigation page's activity, a plain Activity (the page's extras arrive under "data").
package com.amap.api.navi;

import android.app.Activity;

public class AmapRouteActivity extends Activity {
}

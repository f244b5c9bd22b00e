// Stand-in for the map SDK (com.amap.api), which cannot run here: a junction close-up image; the stand-in never shows one, the app only passes it on.
package com.amap.api.navi.model;

public class AMapNaviCross {
}

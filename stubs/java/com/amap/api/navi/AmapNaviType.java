// Stand-in for the map SDK (com.amap.api), which cannot run here: the vehicle kind of the navigation page.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}

// Stand-in for the map SDK (com.amap.api), which cannot run here: which screen the navigation page opens on.
package com.amap.api.navi;

public enum AmapPageType {
    NAVI
}

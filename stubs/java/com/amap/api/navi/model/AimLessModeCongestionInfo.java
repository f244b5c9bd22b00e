// Stand-in for the map SDK (com.amap.api), which cannot run here: cruise-mode congestion; the stand-in never reports any, the app only passes it on.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}

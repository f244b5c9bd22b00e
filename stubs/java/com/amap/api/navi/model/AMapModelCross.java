// Stand-in for the map SDK (com.amap.api), which cannot run here: a 3D junction model; the stand-in never shows one.
package com.amap.api.navi.model;

public class AMapModelCross {
}

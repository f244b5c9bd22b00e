/*
 * Keeps process-wide map settings in static fields: style file paths, a location marker resource
 * id, a shared map fragment and a lazily built CustomMapStyleOptions. getCustomMapStyleOptions
 * reads the two paths only when it builds a new object and then caches it, so the path setters
 * must run before that first call, or the cache must be reset through setCustomMapStyleOptions.
 * init and initCaocaoRegeo only pass their arguments on to the search and region code managers.
 */
package com.solvemex.map.api.maps.core;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.CustomMapStyleOptions;
import com.solvemex.map.api.regioncode.RegionCodeManager;
import com.solvemex.map.api.search.DaimlerSearchManager;

/**
 * 地图组件管理类<br/>
 */
public class DaimlerMapManager {
    /**
     * Cache for getCustomMapStyleOptions; null means the next call builds a fresh object from the
     * current paths.
     */
    private static CustomMapStyleOptions customMapStyleOptions;
    private static int locationResId;
    private static DaimlerMapFragment mMapFragment;
    private static String styleDataPath;
    private static String styleExtraPath;


    /**
     * A null or empty path is left unset on the options, while setEnable(true) is applied to every
     * newly built object.
     */
    public static CustomMapStyleOptions getCustomMapStyleOptions() {
        if (customMapStyleOptions != null) {
            return customMapStyleOptions;
        }
        String styleDataPath = getStyleDatePath();
        String styleExtraPath = getStyleExtraPath();
        customMapStyleOptions = new CustomMapStyleOptions();
        customMapStyleOptions.setEnable(true);
        if (!TextUtils.isEmpty(styleDataPath)) {
            customMapStyleOptions.setStyleDataPath(styleDataPath);
        }
        if (!TextUtils.isEmpty(styleExtraPath)) {
            customMapStyleOptions.setStyleExtraPath(styleExtraPath);
        }
        return customMapStyleOptions;
    }

    /**
     * Returns one shared fragment created on first use, whereas getNewMapFragment returns a new
     * instance on every call.
     */
    public static DaimlerMapFragment getMapFragment() {
        if (mMapFragment == null) {
            mMapFragment = new DaimlerMapFragment();
        }
        return mMapFragment;
    }

    public static int getMyLocationMarkerRes() {
        return locationResId;
    }

    public static DaimlerMapFragment getNewMapFragment() {
        return new DaimlerMapFragment();
    }

    public static String getStyleDatePath() {
        return styleDataPath;
    }

    public static String getStyleExtraPath() {
        return styleExtraPath;
    }

    /**
     * A null context fails fast with a RuntimeException before DaimlerSearchManager.init is
     * reached.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new RuntimeException("地图组件初始化的时候 context 不能为null");
        }
        DaimlerSearchManager.init(context);
    }

    public static void initCaocaoRegeo(Context context, String key, String secret, String user, long uid, String serviceHost, String logDir) {
        RegionCodeManager.init(context, key, secret, user, uid, serviceHost, logDir);
    }

    public static void setCustomMapStyleOptions(CustomMapStyleOptions customMapStyleOptions) {
        DaimlerMapManager.customMapStyleOptions = customMapStyleOptions;
    }

    /**
     * Only affects options built later; an already cached options object keeps its old path.
     */
    public static void setMapStyleDataPath(String styleDataPath) {
        DaimlerMapManager.styleDataPath = styleDataPath;
    }


    public static void setMyLocationMarkerRes(int resId) {
        locationResId = resId;
    }

    public static void setStyleExtraPath(String styleExtraPath) {
        DaimlerMapManager.styleExtraPath = styleExtraPath;
    }
}

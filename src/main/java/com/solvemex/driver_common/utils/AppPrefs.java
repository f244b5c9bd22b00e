/*
 * Static wrapper around SharedPreferences that opens each preference file once through the Context
 * given to init and caches it by file name. The App* helpers all target the "driver_app_env" file.
 * The put helpers write one value with commit and return whether it was written. init must run
 * before the first getPrefs for an uncached file, because appContext is null until then.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class AppPrefs {
    /**
     * Keyed by file name; a missing or null entry means the file has not been opened yet.
     */
    private static Map<String, SharedPreferences> prefsCache = new HashMap<String, SharedPreferences>();

    private static Context appContext;



    public static boolean getAppBoolean(String key, boolean defaultValue) {
        return getPrefs("driver_app_env").getBoolean(key, defaultValue);
    }

    /**
     * One SharedPreferences is kept per file name. Later calls return the cached store even if init
     * has since changed appContext.
     */
    public static SharedPreferences getPrefs(String fileName) {
        if(prefsCache.get(fileName) == null){
            prefsCache.put(fileName, appContext.getSharedPreferences(fileName, 0));
        }
        return prefsCache.get(fileName);
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static boolean putBooleanInPrefs(String fileName, String key, boolean value) {
        final SharedPreferences.Editor editor = getPrefs(fileName).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putAppBoolean(String key, boolean value) {
        return putBooleanInPrefs("driver_app_env", key, value);
    }



    public static boolean putAppInt(String key, int value) {
        return putIntInPrefs("driver_app_env", key, value);
    }

    public static boolean putIntInPrefs(String filename, String key, int value) {
        final SharedPreferences.Editor editor = getPrefs(filename).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

}

/*
 * Forwards info messages to Android Log only while the static enabled flag is true.
 */
package com.solvemex.rxretrofit.logging;

import android.util.Log;

public class Logger {
    private static boolean enabled;

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}

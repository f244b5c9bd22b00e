/*
 * Thin wrappers over android.util.Log: tagged methods log under the caller's tag and untagged ones
 * under "driver". e and error both log at error level, log logs at info, and d and print log at
 * debug.
 */
package happiness.sdk.basis.tool.utils;

import android.util.Log;

/**
 * The app's log lines, under the tag given or "driver".
 */
public class LogUtils {
    private static final String TAG = "driver";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * The three throwable methods log at error level with the exception's message, and Log appends
     * the stack trace.
     */
    public static void logError(String tag, Throwable e) {
        Log.e(tag, e.getMessage(), e);
    }

    public static void logException(String tag, Throwable e) {
        Log.e(tag, e.getMessage(), e);
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}

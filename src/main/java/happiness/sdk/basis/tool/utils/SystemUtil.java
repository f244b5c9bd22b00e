package happiness.sdk.basis.tool.utils;

import android.os.Build;

/**
 * Facts about the system this app runs on.
 */
public class SystemUtil {

    /** The Android release, e.g. "10". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The device model name. */
    public static String getModel() {
        return Build.MODEL;
    }
}

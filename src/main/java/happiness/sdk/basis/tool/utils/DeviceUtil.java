/*
 * Gets every device fact through the application context from AppManager: the id, the active
 * network type and the screen's pixels per centimetre; it also writes to the clipboard.
 */
package happiness.sdk.basis.tool.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.solvemex.driver_common.utils.AppManager;
import com.solvemex.driver_common.utils.AppUtils;

/**
 * Facts about this device: its ids, its network, its screen, and its clipboard.
 */
public class DeviceUtil {

    /**
     * getDeviceId and getUniqueId both return the same AppUtils value.
     */
    public static String getDeviceId() {
        return AppUtils.getAndroidId();
    }

    public static String getUniqueId() {
        return AppUtils.getAndroidId();
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppManager.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected type other than Wi-Fi, such as ethernet or VPN, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) AppManager.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with plain text labelled "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** How many pixels make one centimetre on this screen. */
    public static float pixelsPerCentimeter() {
        DisplayMetrics metrics = AppManager.getContext().getResources().getDisplayMetrics();
        // xdpi is horizontal pixels per inch and an inch is 2.54 cm, so 400 xdpi gives about 157.5
        // pixels per centimetre.
        return metrics.xdpi / 2.54f;
    }
}

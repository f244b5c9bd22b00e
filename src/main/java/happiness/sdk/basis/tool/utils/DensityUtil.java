/*
 * Converts dp to pixels and reads screen and status bar sizes. The Context overloads use that
 * context's display metrics, while the others use the system resources, which describe the device
 * display rather than an app's own configuration.
 */
package happiness.sdk.basis.tool.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size, status bar height and dp-to-pixel conversion.
 */
public class DensityUtil {

    public static int dpToPx(float dp, Context context) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dp, Context context) {
        return dpToPx(dp, context);
    }

    /** dp to pixels on the device's own display. */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Looks the platform dimension up by name; if no such id is found, the result is 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

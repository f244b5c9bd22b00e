package happiness.sdk.basis.tool.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about this app's installed package.
 */
public class AppUtil {

    /** The versionName of this app's package, or "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

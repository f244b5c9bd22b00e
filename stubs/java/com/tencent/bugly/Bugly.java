// Stand-in for the Bugly crash-report and upgrade SDK: its real package reports to its servers, which
// can't be reached from here. init only records that the app set it up.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static String appId;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.appId = appId;
    }
}

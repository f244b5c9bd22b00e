/*
 * Starts the Bugly SDK for the given application with a fixed app id and debug mode off.
 */
package com.solvemex.driver.bugly;

import android.app.Application;

import com.tencent.bugly.Bugly;

public class InitBugly {
    private static final String TAG = "InitBugly";

    public static void init(Application app) {
        Bugly.init(app, "YOUR_BUGLY_APP_ID", false);
    }
}

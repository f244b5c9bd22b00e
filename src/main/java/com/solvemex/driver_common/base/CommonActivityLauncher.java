/*
 * Starts CommonActivity to host a fragment chosen by class. The class's fully qualified name
 * travels in the "fragmentName" extra, and any bundle is merged into the same intent.
 */
package com.solvemex.driver_common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class CommonActivityLauncher {

    public static void start(Context context, Class clz) {
        startWithBundle(context, clz, null);
    }

    /**
     * 通过activity来启动其他的fragment
     */
    public static void startWithBundle(Context context, Class clz, Bundle bundle) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("fragmentName", clz.getName());
        if (bundle != null) {
            // The bundle is merged after the name is set, so a bundle holding its own
            // "fragmentName" key replaces the class name.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}

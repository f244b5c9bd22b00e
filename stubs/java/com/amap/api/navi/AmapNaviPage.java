// Stand-in for the map SDK (com.amap.api), which cannot run here: opens the navigation page activity with the params' bundle as the "data" extra (for a result when opened from an Activity); keeps the params and callback for the page.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    AmapNaviParams params;
    INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback, Class<?> activityClass) {
        this.params = params;
        this.callback = callback;
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("data", params.bundle != null ? params.bundle : new Bundle());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, params.requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

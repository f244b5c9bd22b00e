package com.dalreria.app.lib.logcat;

/** Layout resource ids of the crash screen. */
public final class LayoutIds {
    public static final int activityCrash = com.solvemex.driver_common.R.layout.activity_crash;

    private LayoutIds() {
    }
}

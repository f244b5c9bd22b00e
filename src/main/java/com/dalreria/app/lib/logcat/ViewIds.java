/*
 * Constants copying the crash screen's view ids from the driver_common module's R class, so the
 * logcat package reads them from one place.
 */
package com.dalreria.app.lib.logcat;

/** View ids of the crash screen. */
public final class ViewIds {
    public static final int detailButton = com.solvemex.driver_common.R.id.detail_button;
    public static final int drawerLayout = com.solvemex.driver_common.R.id.drawer_layout;
    public static final int logText = com.solvemex.driver_common.R.id.log_text;
    public static final int menuButton = com.solvemex.driver_common.R.id.menu_button;
    public static final int restartButton = com.solvemex.driver_common.R.id.restart_button;
    public static final int shareButton = com.solvemex.driver_common.R.id.share_button;

    private ViewIds() {
    }
}

/*
 * Re-exports four driver_common string ids: APP_NAME under a constant-style name and the rest
 * under their resource names. It cannot be instantiated.
 */
package app.driver.common;

/** Holds the common module's string resource ids. */
public final class StringRes {
    public static final int APP_NAME = com.solvemex.driver_common.R.string.app_name;
    public static final int rent_hours = com.solvemex.driver_common.R.string.rent_hours;
    public static final int rob_countdown = com.solvemex.driver_common.R.string.rob_countdown;
    public static final int view_order = com.solvemex.driver_common.R.string.view_order;

    private StringRes() {
    }
}

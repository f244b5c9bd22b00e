/*
 * Copies five drawable ids from the common module's R into static final fields, so code in this
 * package can name them without importing that R. The private constructor blocks instances.
 */
package app.driver.res;

/** Holds the common module's drawable resource ids. */
public final class DrawableRes {
    public static final int bottom_alarm = com.solvemex.driver_common.R.drawable.bottom_alarm;
    public static final int bottom_order = com.solvemex.driver_common.R.drawable.bottom_order;
    public static final int bottom_support = com.solvemex.driver_common.R.drawable.bottom_support;
    public static final int on_time = com.solvemex.driver_common.R.drawable.on_time;
    public static final int on_wait = com.solvemex.driver_common.R.drawable.on_wait;

    private DrawableRes() {
    }
}

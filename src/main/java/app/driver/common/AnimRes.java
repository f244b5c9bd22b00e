/*
 * Re-exports the driver_common module's animation ids, most under their resource names, plus the
 * aliases ENTER and EXIT. The private constructor prevents instances.
 */
package app.driver.common;

/** Holds the common module's animation resource ids. */
public final class AnimRes {
    /**
     * ENTER and EXIT are aliases that hold the same ids as close_enter and close_exit, so either
     * name gives an equal value.
     */
    public static final int ENTER = com.solvemex.driver_common.R.anim.close_enter;
    public static final int EXIT = com.solvemex.driver_common.R.anim.close_exit;
    public static final int close_enter = com.solvemex.driver_common.R.anim.close_enter;
    public static final int close_exit = com.solvemex.driver_common.R.anim.close_exit;
    public static final int open_enter = com.solvemex.driver_common.R.anim.open_enter;
    public static final int open_exit = com.solvemex.driver_common.R.anim.open_exit;
    public static final int page_enter = com.solvemex.driver_common.R.anim.page_enter;
    public static final int page_exit = com.solvemex.driver_common.R.anim.page_exit;
    public static final int rob_success_enter = com.solvemex.driver_common.R.anim.rob_success_enter;
    public static final int rob_success_exit = com.solvemex.driver_common.R.anim.rob_success_exit;
    /**
     * The constant keeps the resource's spelling, show_order_cancel_dailog.
     */
    public static final int show_order_cancel_dailog = com.solvemex.driver_common.R.anim.show_order_cancel_dailog;

    private AnimRes() {
    }
}

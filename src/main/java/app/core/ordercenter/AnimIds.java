/*
 * Gives driver_business animation ids role names, so callers ask for finishEnter rather than
 * close_enter; the private constructor prevents instances.
 */
package app.core.ordercenter;

/** Animation resource ids of the order-center screens. */
public final class AnimIds {
    public static final int dialogTransition = com.solvemex.driver_business.R.anim.show_order_cancel_dailog;
    public static final int finishEnter = com.solvemex.driver_business.R.anim.close_enter;
    public static final int finishExit = com.solvemex.driver_business.R.anim.common_slide_out_bottom;
    public static final int finishExitCommand = com.solvemex.driver_business.R.anim.anim_start_exit;

    private AnimIds() {
    }
}

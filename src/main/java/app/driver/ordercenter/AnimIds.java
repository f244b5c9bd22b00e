package app.driver.ordercenter;

/** Animation resource ids of the auto-confirm screen. */
public final class AnimIds {
    public static final int exitAnim = com.solvemex.driver_business.R.anim.show_order_cancel_dailog;

    private AnimIds() {
    }
}

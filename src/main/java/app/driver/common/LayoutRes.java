package app.driver.common;

/** Holds the common module's layout resource ids. */
public final class LayoutRes {
    public static final int dialog_rob_order_cancel = com.solvemex.driver_common.R.layout.dialog_rob_order_cancel;
    public static final int dialog_rob_order_success = com.solvemex.driver_common.R.layout.dialog_rob_order_success;

    private LayoutRes() {
    }
}

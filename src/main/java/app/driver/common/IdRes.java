/*
 * Re-exports driver_common view ids for the top bar, the back and cancel buttons and the rob_
 * views, under their resource names; it cannot be instantiated.
 */
package app.driver.common;

/** Holds the common module's view resource ids. */
public final class IdRes {
    /**
     * TOP_BAR and top_bar point at two different resources, topBar and top_bar, so they are not
     * interchangeable. A lookup finds a view only by the id its layout declares.
     */
    public static final int TOP_BAR = com.solvemex.driver_common.R.id.topBar;
    public static final int address_view = com.solvemex.driver_common.R.id.address_view;
    public static final int back_btn = com.solvemex.driver_common.R.id.back_btn;
    public static final int cancel_btn = com.solvemex.driver_common.R.id.cancel_btn;
    public static final int cancel_content = com.solvemex.driver_common.R.id.cancel_content;
    public static final int cancel_inform = com.solvemex.driver_common.R.id.cancel_inform;
    public static final int rob_confirm = com.solvemex.driver_common.R.id.rob_confirm;
    public static final int rob_content = com.solvemex.driver_common.R.id.rob_content;
    public static final int rob_date = com.solvemex.driver_common.R.id.rob_date;
    public static final int rob_order_type = com.solvemex.driver_common.R.id.rob_order_type;
    public static final int rob_text = com.solvemex.driver_common.R.id.rob_text;
    public static final int rob_title = com.solvemex.driver_common.R.id.rob_title;
    public static final int rob_view_order = com.solvemex.driver_common.R.id.rob_view_order;
    public static final int title_text = com.solvemex.driver_common.R.id.title_text;
    public static final int top_bar = com.solvemex.driver_common.R.id.top_bar;

    private IdRes() {
    }
}

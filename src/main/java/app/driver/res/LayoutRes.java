package app.driver.res;

/** Holds the common module's layout resource ids. */
public final class LayoutRes {
    public static final int order_tool_item = com.solvemex.driver_common.R.layout.order_tool_item;
    public static final int order_tool_view = com.solvemex.driver_common.R.layout.order_tool_view;

    private LayoutRes() {
    }
}

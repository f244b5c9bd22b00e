/*
 * Re-exports four layout ids of the driver_common module: the activation-code layout and the
 * business, common and order address views. It cannot be instantiated.
 */
package app.common.res;

/** Holds the common module's layout resource ids. */
public final class LayoutRes {
    public static final int layout_activation_code = com.solvemex.driver_common.R.layout.layout_activation_code;
    public static final int view_business_address = com.solvemex.driver_common.R.layout.view_business_address;
    public static final int view_common_address = com.solvemex.driver_common.R.layout.view_common_address;
    public static final int view_common_order_address = com.solvemex.driver_common.R.layout.view_common_order_address;

    private LayoutRes() {
    }
}

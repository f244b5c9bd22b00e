/*
 * Re-exports ten layout ids of the driver_common module's R class, one per dialog or popup layout,
 * so callers inflate them by these names.
 */
package driver.common.res;

/** Holds the common module's layout resource ids. */
public final class LayoutRes {
    /**
     * Each value is read from R.layout, so a renamed or removed layout must be changed here as
     * well or the build fails.
     */
    public static final int dialog_action_sheet = com.solvemex.driver_common.R.layout.dialog_action_sheet;
    public static final int dialog_address = com.solvemex.driver_common.R.layout.dialog_address;
    public static final int dialog_address_tip = com.solvemex.driver_common.R.layout.dialog_address_tip;
    public static final int dialog_bottom_buttons = com.solvemex.driver_common.R.layout.dialog_bottom_buttons;
    public static final int dialog_bottom_list = com.solvemex.driver_common.R.layout.dialog_bottom_list;
    public static final int dialog_bottom_message = com.solvemex.driver_common.R.layout.dialog_bottom_message;
    public static final int dialog_loading = com.solvemex.driver_common.R.layout.dialog_loading;
    public static final int dialog_single_button = com.solvemex.driver_common.R.layout.dialog_single_button;
    public static final int dialog_two_button = com.solvemex.driver_common.R.layout.dialog_two_button;
    public static final int popup_gps = com.solvemex.driver_common.R.layout.popup_gps;

    /**
     * Never instantiated.
     */
    private LayoutRes() {
    }
}

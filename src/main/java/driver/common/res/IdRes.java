/*
 * Re-exports view ids from the driver_common module's R class so other code can refer to them
 * through one class. Each constant must name an id that still exists in that R class, or this file
 * stops compiling, so renaming a view id means changing it here too.
 */
package driver.common.res;

/** Holds the common module's view resource ids. */
public final class IdRes {
    /**
     * The ids are grouped by name prefix (action_sheet, address, bottom, dialog, loading and
     * single), the same words that appear in the layout names of LayoutRes.
     */
    public static final int action_sheet_action = com.solvemex.driver_common.R.id.action_sheet_action;
    public static final int action_sheet_cancel = com.solvemex.driver_common.R.id.action_sheet_cancel;
    public static final int address_confirm_button = com.solvemex.driver_common.R.id.address_confirm_button;
    public static final int address_tip_text = com.solvemex.driver_common.R.id.address_tip_text;
    public static final int address_view = com.solvemex.driver_common.R.id.address_view;
    public static final int bottom_close = com.solvemex.driver_common.R.id.bottom_close;
    public static final int bottom_left_button = com.solvemex.driver_common.R.id.bottom_left_button;
    public static final int bottom_message = com.solvemex.driver_common.R.id.bottom_message;
    public static final int bottom_right_button = com.solvemex.driver_common.R.id.bottom_right_button;
    public static final int bottom_title = com.solvemex.driver_common.R.id.bottom_title;
    public static final int dialog_content = com.solvemex.driver_common.R.id.dialog_content;
    public static final int dialog_left_button = com.solvemex.driver_common.R.id.dialog_left_button;
    public static final int dialog_right_button = com.solvemex.driver_common.R.id.dialog_right_button;
    public static final int dialog_title = com.solvemex.driver_common.R.id.dialog_title;
    public static final int list_container = com.solvemex.driver_common.R.id.list_container;
    public static final int loading_image = com.solvemex.driver_common.R.id.loading_image;
    public static final int loading_text = com.solvemex.driver_common.R.id.loading_text;
    public static final int single_button = com.solvemex.driver_common.R.id.single_button;
    public static final int single_content = com.solvemex.driver_common.R.id.single_content;
    public static final int single_title = com.solvemex.driver_common.R.id.single_title;

    /**
     * Private constructor: only the constants are used, never an instance.
     */
    private IdRes() {
    }
}

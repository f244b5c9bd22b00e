/*
 * Re-exports view ids of the driver_common module under the names of the resources they point at,
 * so each constant reads like its XML id. The class only holds constants and has a private
 * constructor.
 */
package app.common.res;

/** Holds the common module's view resource ids. */
public final class IdRes {
    /**
     * Only the second code has both an et_ id and a tv_ id here; the first, third and fourth codes
     * appear only as tv_ ids.
     */
    public static final int et_second_code = com.solvemex.driver_common.R.id.et_second_code;
    public static final int gp_end = com.solvemex.driver_common.R.id.gp_end;
    public static final int gp_start = com.solvemex.driver_common.R.id.gp_start;
    public static final int iv_edit_icon = com.solvemex.driver_common.R.id.iv_edit_icon;
    public static final int iv_end_icon = com.solvemex.driver_common.R.id.iv_end_icon;
    public static final int iv_start_icon = com.solvemex.driver_common.R.id.iv_start_icon;
    public static final int tv_end_address = com.solvemex.driver_common.R.id.tv_end_address;
    public static final int tv_first_code = com.solvemex.driver_common.R.id.tv_first_code;
    public static final int tv_fourth_code = com.solvemex.driver_common.R.id.tv_fourth_code;
    public static final int tv_not_match_tip = com.solvemex.driver_common.R.id.tv_not_match_tip;
    public static final int tv_second_code = com.solvemex.driver_common.R.id.tv_second_code;
    public static final int tv_start_address = com.solvemex.driver_common.R.id.tv_start_address;
    public static final int tv_third_code = com.solvemex.driver_common.R.id.tv_third_code;

    private IdRes() {
    }
}

/*
 * Re-exports three drawable ids of the driver_common module under their resource names, including
 * the focused and normal activation-code shapes; it cannot be instantiated.
 */
package app.common.res;

/** Holds the common module's drawable resource ids. */
public final class DrawableRes {
    public static final int driver_commen_iv_clear = com.solvemex.driver_common.R.drawable.driver_commen_iv_clear;
    public static final int shape_activation_code_focused = com.solvemex.driver_common.R.drawable.shape_activation_code_focused;
    public static final int shape_activation_code_normal = com.solvemex.driver_common.R.drawable.shape_activation_code_normal;

    private DrawableRes() {
    }
}

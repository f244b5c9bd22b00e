/*
 * Re-exports four colour ids from the driver_common module's resource class under their resource
 * names; the private constructor prevents instances.
 */
package app.common.res;

/** Holds the common module's colour resource ids. */
public final class ColorRes {
    public static final int black_33 = com.solvemex.driver_common.R.color.black_33;
    public static final int color_12be6d = com.solvemex.driver_common.R.color.color_12be6d;
    public static final int item_black_color = com.solvemex.driver_common.R.color.item_black_color;
    public static final int white = com.solvemex.driver_common.R.color.white;

    private ColorRes() {
    }
}

/*
 * Copies three colour ids from the common module's R into static final fields; the private
 * constructor leaves the class usable only through those fields.
 */
package app.driver.res;

/** Holds the common module's colour resource ids. */
public final class ColorRes {
    public static final int colorOnSurface = com.solvemex.driver_common.R.color.color_on_surface;
    public static final int colorOnSurface_a10 = com.solvemex.driver_common.R.color.color_on_surface_a10;
    public static final int colorSecondary = com.solvemex.driver_common.R.color.color_secondary;

    private ColorRes() {
    }
}

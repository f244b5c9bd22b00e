/*
 * Re-exports four colour resource ids of the driver_common module under fixed names; each value is
 * read from that module's R class.
 */
package driver.common.res;

/** Holds the common module's colour resource ids. */
public final class ColorRes {
    public static final int address_text = com.solvemex.driver_common.R.color.address_text;
    public static final int divider_thick = com.solvemex.driver_common.R.color.divider_thick;
    public static final int divider_thin = com.solvemex.driver_common.R.color.divider_thin;
    public static final int list_item_background = com.solvemex.driver_common.R.color.list_item_background;

    /**
     * Private so the class is never instantiated.
     */
    private ColorRes() {
    }
}

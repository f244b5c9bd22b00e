package app.driver.common;

/** Holds the common module's colour resource ids. */
public final class ColorRes {
    public static final int address_text = com.solvemex.driver_common.R.color.address_text;

    private ColorRes() {
    }
}

package app.common.core;

/** Holds the colour resource ids the center screens use. */
public final class ColorRes {
    public static final int divider = com.solvemex.driver.application.center.R.color.divider;

    private ColorRes() {
    }
}

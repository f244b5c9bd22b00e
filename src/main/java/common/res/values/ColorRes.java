package common.res.values;

/** Holds the common module's colour resource ids. */
public final class ColorRes {
    public static final int stickyHeaderBackground = com.solvemex.driver_common.R.color.sticky_header_background;
    public static final int stickyHeaderText = com.solvemex.driver_common.R.color.sticky_header_text;

    private ColorRes() {
    }
}

package app.res.values;

/** Holds the common module's colour resource ids. */
public final class ColorRes {
    public static final int vertical_scroll_text = com.solvemex.driver_common.R.color.vertical_scroll_text;
    public static final int waiting_fee_counter_background = com.solvemex.driver_common.R.color.waiting_fee_counter_background;

    private ColorRes() {
    }
}

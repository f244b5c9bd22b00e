package app.res.values;

/** Holds the common module's animation resource ids. */
public final class AnimRes {
    public static final int vertical_scroll_in = com.solvemex.driver_common.R.anim.vertical_scroll_in;
    public static final int vertical_scroll_out = com.solvemex.driver_common.R.anim.vertical_scroll_out;

    private AnimRes() {
    }
}

package app.res.values;

/** Holds the common module's layout resource ids. */
public final class LayoutRes {
    public static final int top_bar = com.solvemex.driver_common.R.layout.top_bar;

    private LayoutRes() {
    }
}

package common.res.values;

/** Holds the common module's view resource ids. */
public final class IdRes {
    public static final int tipText = com.solvemex.driver_common.R.id.tip_text;

    private IdRes() {
    }
}

package driver.common.res;

/** Holds the common module's string resource ids. */
public final class StringRes {
    public static final int settings_action = com.solvemex.driver_common.R.string.settings_action;

    private StringRes() {
    }
}

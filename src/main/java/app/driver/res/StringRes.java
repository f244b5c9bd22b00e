package app.driver.res;

/** Holds the common module's string resource ids. */
public final class StringRes {
    public static final int default_phone = com.solvemex.driver_common.R.string.default_phone;

    private StringRes() {
    }
}

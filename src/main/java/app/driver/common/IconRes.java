package app.driver.common;

/** Holds the common module's drawable resource ids. */
public final class IconRes {
    public static final int ic_notification = com.solvemex.driver_common.R.drawable.ic_notification;

    private IconRes() {
    }
}

package common.res.values;

/** Holds the common module's drawable resource ids. */
public final class DrawableRes {
    public static final int todayMarker = com.solvemex.driver_common.R.drawable.today_marker;

    private DrawableRes() {
    }
}

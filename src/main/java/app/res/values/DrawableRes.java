package app.res.values;

/** Holds the common module's drawable resource ids. */
public final class DrawableRes {
    public static final int waiting_fee_counter_icon = com.solvemex.driver_common.R.drawable.waiting_fee_counter_icon;

    private DrawableRes() {
    }
}

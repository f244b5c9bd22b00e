package app.driver.home;

import app.R;

/**
 * Resource ids (color) used by the home module screens.
 */
public final class ColorRes {
    public static final int disabledColor = R.color.disabled_color;
    public static final int primaryColor = R.color.primary_color;
    public static final int statusBarColor = R.color.status_bar_color;
    public static final int servingColor = R.color.serving_color;
    public static final int waitingColor = R.color.waiting_color;
}

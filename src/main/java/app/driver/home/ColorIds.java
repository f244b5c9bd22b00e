package app.driver.home;

import app.R;

/**
 * Resource ids (color) used by the home module screens.
 */
public final class ColorIds {
    public static final int linkColor = R.color.link_color;
}

package app.res;

import app.R;

/**
 * Resource ids (color) used by the home module screens.
 */
public final class ColorRes {
    public static final int cancelItemText = R.color.cancel_item_text;
    public static final int helpItemText = R.color.help_item_text;
}

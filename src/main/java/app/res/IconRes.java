package app.res;

import app.R;

/**
 * Resource ids (drawable) used by the home module screens.
 */
public final class IconRes {
    public static final int smallIcon = R.drawable.ic_notification;
    public static final int listDivider = R.drawable.list_divider;
}

package app.base.home;

import app.R;

/**
 * Resource ids (id) used by the home module screens.
 */
public final class Ids {
    public static final int avatar = R.id.avatar;
    public static final int title = R.id.title;
}

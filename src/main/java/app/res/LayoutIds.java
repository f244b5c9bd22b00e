package app.res;

import app.R;

/**
 * Resource ids (layout) used by the home module screens.
 */
public final class LayoutIds {
    public static final int activityLogin = R.layout.activity_login;
    public static final int loginLayout = R.layout.login_layout;
}

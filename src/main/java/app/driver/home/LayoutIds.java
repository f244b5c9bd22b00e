package app.driver.home;

import app.R;

/**
 * Resource ids (layout) used by the home module screens.
 */
public final class LayoutIds {
    public static final int activityUserInfo = R.layout.activity_user_info;
    public static final int itemMultiChoice = R.layout.item_multi_choice;
    public static final int itemSingleChoice = R.layout.item_single_choice;
}

package com.quaroren.broker.app.widget;

/** Layout resource ids. PhotoAdapter inflates ITEM_PHOTO for every row; item and popup are the time picker's. */
public final class LayoutIds {
    public static final int ITEM_PHOTO = 2131493026;
    public static final int ITEM_SECOND = 2131493062;
    public static final int ITEM_THIRD = 2131493244;
    public static final int item = com.solvemex.driver.R.layout.picker_wheel_item;
    public static final int popup = com.solvemex.driver.R.layout.picker_time_popup;

    private LayoutIds() {
    }
}

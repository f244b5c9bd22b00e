package com.quaroren.broker.app.widget;

/**
 * Layout resource ids. PhotoAdapter inflates ITEM_PHOTO for every row.
 */
public final class LayoutIds {
    public static final int ITEM_PHOTO = 2131493026;
    public static final int ITEM_SECOND = 2131493062;
    public static final int ITEM_THIRD = 2131493244;
}

package com.quaroren.broker.app.widget;

/**
 * Colour resource ids for the photo picker's title and buttons.
 */
public final class ColorIds {
    public static final int PRIMARY = com.solvemex.driver.R.color.widget_primary;
    public static final int BUTTON_BG = com.solvemex.driver.R.color.widget_button_bg;
    public static final int BUTTON_TEXT = com.solvemex.driver.R.color.widget_button_text;

    private ColorIds() {
    }
}

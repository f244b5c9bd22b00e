package com.quaroren.broker.app.widget;

/** Layouts of the widget library's time picker. */
public final class LayoutIds {
    public static final int item = com.solvemex.driver.R.layout.picker_wheel_item;
    public static final int popup = com.solvemex.driver.R.layout.picker_time_popup;

    private LayoutIds() {
    }
}

/*
 * Each constant copies an id from the driver module's R class, letting code in the widget package
 * find its views without naming that class; they are plain ints for findViewById.
 */
package com.quaroren.broker.app.widget;

/** View ids of the widget library's views (empty layout, photo grid, time picker). */
public final class ViewIds {
    public static final int RETRY_TEXT = com.solvemex.driver.R.id.retry_text;
    public static final int PHOTO_VIEW = com.solvemex.driver.R.id.photo_view;
    public static final int DELETE_VIEW = com.solvemex.driver.R.id.delete_view;
    public static final int cancel = com.solvemex.driver.R.id.cancel;
    public static final int confirm = com.solvemex.driver.R.id.confirm;
    public static final int dayWheel = com.solvemex.driver.R.id.day_wheel;
    public static final int hourWheel = com.solvemex.driver.R.id.hour_wheel;
    public static final int minuteWheel = com.solvemex.driver.R.id.minute_wheel;
    public static final int itemText = com.solvemex.driver.R.id.item_text;

    private ViewIds() {
    }
}

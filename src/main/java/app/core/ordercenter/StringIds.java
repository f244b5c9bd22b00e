/*
 * Gives camel-case role names to seven driver_business string ids of the order-center screens; the
 * private constructor prevents instances.
 */
package app.core.ordercenter;

/** String resource ids of the order-center screens. */
public final class StringIds {
    /**
     * Each name is its resource name in camel case, so assignCancelMessage is
     * R.string.assign_cancel_message.
     */
    public static final int assignCancelMessage = com.solvemex.driver_business.R.string.assign_cancel_message;
    public static final int assignCancelTimeFormat = com.solvemex.driver_business.R.string.assign_cancel_time_format;
    public static final int assignCancelTitle = com.solvemex.driver_business.R.string.assign_cancel_title;
    public static final int confirmCountdownFormat = com.solvemex.driver_business.R.string.confirm_countdown_format;
    public static final int orderCancelMessage = com.solvemex.driver_business.R.string.order_cancel_message;
    public static final int orderCancelTitle = com.solvemex.driver_business.R.string.order_cancel_title;
    public static final int orderCancelTitleInService = com.solvemex.driver_business.R.string.order_cancel_title_in_service;

    private StringIds() {
    }
}

/*
 * Copies fourteen view ids from the common module's R into static final fields. Each field keeps
 * its resource's own snake_case name, so a field's spelling matches the id written in the layout
 * XML. The values are read once, when the class is first initialised.
 */
package app.driver.res;

/** Holds the common module's view resource ids. */
public final class IdRes {
    public static final int btn_alarm = com.solvemex.driver_common.R.id.btn_alarm;
    public static final int btn_bottom_tag = com.solvemex.driver_common.R.id.btn_bottom_tag;
    public static final int btn_contact_customer_service = com.solvemex.driver_common.R.id.btn_contact_customer_service;
    public static final int btn_deacon = com.solvemex.driver_common.R.id.btn_deacon;
    public static final int btn_destination = com.solvemex.driver_common.R.id.btn_destination;
    public static final int btn_navigation = com.solvemex.driver_common.R.id.btn_navigation;
    public static final int btn_remark = com.solvemex.driver_common.R.id.btn_remark;
    public static final int btn_report = com.solvemex.driver_common.R.id.btn_report;
    public static final int btn_stop = com.solvemex.driver_common.R.id.btn_stop;
    public static final int btn_wait = com.solvemex.driver_common.R.id.btn_wait;
    public static final int btn_wait_icon = com.solvemex.driver_common.R.id.btn_wait_icon;
    public static final int btn_wait_tag = com.solvemex.driver_common.R.id.btn_wait_tag;
    public static final int overflow_container = com.solvemex.driver_common.R.id.overflow_container;
    public static final int primary_container = com.solvemex.driver_common.R.id.primary_container;

    /**
     * Private and empty: every member is static, so no instance is ever needed.
     */
    private IdRes() {
    }
}

package app.driver.ordercenter;

/** Layout resource ids of the auto-confirm screen. */
public final class LayoutIds {
    public static final int activityAutoConfirm = com.solvemex.driver_business.R.layout.activity_auto_confirm;

    private LayoutIds() {
    }
}

package app.driver.ordercenter;

/** View ids of the auto-confirm screen. */
public final class ViewIds {
    public static final int addressView = com.solvemex.driver_business.R.id.address_view;
    public static final int confirmButton = com.solvemex.driver_business.R.id.confirm_button;

    private ViewIds() {
    }
}

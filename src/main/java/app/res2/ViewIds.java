package app.res2;

/** View ids of the order-center module. */
public final class ViewIds {
    public static final int btnConfirm = com.solvemex.driver_business.R.id.btn_confirm;
    public static final int contentLayout = com.solvemex.driver_business.R.id.content_layout;
    public static final int detailText = com.solvemex.driver_business.R.id.detail_text;
    public static final int fragmentContainer = com.solvemex.driver_business.R.id.fragment_container;
    public static final int messageText = com.solvemex.driver_business.R.id.message_text;
    public static final int titleText = com.solvemex.driver_business.R.id.title_text;

    private ViewIds() {
    }
}

package app.res2;

/** Layout resource ids of the order-center module. */
public final class LayoutIds {
    public static final int orderCancelDialog = com.solvemex.driver_business.R.layout.order_cancel_dialog;
    public static final int orderCenter = com.solvemex.driver_business.R.layout.order_center;
    public static final int stopBillDialog = com.solvemex.driver_business.R.layout.stop_bill_dialog;

    private LayoutIds() {
    }
}

package app;

/** Layout ids of the address and navigation screens. */
public final class LayoutRes {
    public static final int ADDRESS_EDIT = com.solvemex.driver_business.R.layout.address_edit;

    public static final int NEXT_ORDER_TIPS = com.solvemex.driver_business.R.layout.next_order_tips;

    private LayoutRes() {
    }
}

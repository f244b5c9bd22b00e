/*
 * Copies nine layout ids from the business module's R into camelCase static final fields. They
 * cover the order-center screens, the list rows, the map marker, the info window and the dialogs.
 * The values are read from that R when the class is initialised.
 */
package app.res2;

/** Layout resource ids of the order-center module. */
public final class LayoutIds {
    public static final int emptyTopBar = com.solvemex.driver_business.R.layout.empty_top_bar;
    public static final int itemOrderLayout = com.solvemex.driver_business.R.layout.item_order_layout;
    public static final int mapMarkerLayout = com.solvemex.driver_business.R.layout.map_marker_layout;
    public static final int markerInfoWindow = com.solvemex.driver_business.R.layout.marker_info_window;
    public static final int orderCancelDialog = com.solvemex.driver_business.R.layout.order_cancel_dialog;
    public static final int orderCenter = com.solvemex.driver_business.R.layout.order_center;
    public static final int orderDispatch = com.solvemex.driver_business.R.layout.order_dispatch;
    public static final int orderListItem = com.solvemex.driver_business.R.layout.order_list_item;
    public static final int stopBillDialog = com.solvemex.driver_business.R.layout.stop_bill_dialog;

    /**
     * Private constructor: only the static fields are meant to be used.
     */
    private LayoutIds() {
    }
}

/*
 * Maps view ids from the driver_business module's resource class to constants, so code here can
 * refer to them by these names. The class holds nothing else, and its private constructor prevents
 * instances.
 */
package app;

/** View ids of the address and navigation screens. */
public final class IdRes {
    public static final int ADDRESS_TEXT = com.solvemex.driver_business.R.id.address_text;
    public static final int CLOSE_BUTTON = com.solvemex.driver_business.R.id.close_button;
    public static final int CONFIRM_BUTTON = com.solvemex.driver_business.R.id.confirm_button;
    public static final int ITEM_ROOT = com.solvemex.driver_business.R.id.item_root;
    public static final int LOCATE_BUTTON = com.solvemex.driver_business.R.id.locate_button;
    public static final int MAP_CONTAINER = com.solvemex.driver_business.R.id.map_container;
    public static final int NEXT_ORDER_TIPS = com.solvemex.driver_business.R.id.next_order_tips;
    public static final int SHADOW_LAYOUT = com.solvemex.driver_business.R.id.shadow_layout;
    /**
     * The constant's name differs from the resource it points at: SUB_NAME resolves to the view id
     * m_tv_address_2.
     */
    public static final int SUB_NAME = com.solvemex.driver_business.R.id.m_tv_address_2;
    public static final int TIPS_LAYOUT = com.solvemex.driver_business.R.id.tips_layout;
    public static final int TOP_BAR = com.solvemex.driver_business.R.id.top_bar;

    private IdRes() {
    }
}

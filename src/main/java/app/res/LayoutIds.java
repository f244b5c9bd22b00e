/*
 * Copies twenty-six layout ids into static final fields for the home module's screens and list
 * rows. They come from this module's R, not the common module's. Most fields are camelCase forms
 * of the resource name, but several keep the snake_case name unchanged, so callers must use each
 * spelling exactly as declared here.
 */
package app.res;

import app.R;

/**
 * Resource ids (layout) used by the home module screens.
 */
public final class LayoutIds {
    public static final int activityCallOrder = R.layout.activity_call_order;
    public static final int activityCriticalHelp = R.layout.activity_critical_help;
    public static final int activityFeedbackOrderList = R.layout.activity_feedback_order_list;
    public static final int activityHome = R.layout.activity_home;
    public static final int activityLogin = R.layout.activity_login;
    public static final int activityMaintainRecord = R.layout.activity_maintain_record;
    public static final int activityMyOrders = R.layout.activity_my_orders;
    /**
     * These two keep the resource's snake_case name, unlike the camelCase fields on either side.
     */
    public static final int activity_modify_driver_remark = R.layout.activity_modify_driver_remark;
    public static final int activity_order_detail_dispatch = R.layout.activity_order_detail_dispatch;
    /**
     * emptyView and emptyState, further down, read two separate layouts, empty_view and
     * empty_state; neither is an alias of the other.
     */
    public static final int emptyView = R.layout.empty_view;
    public static final int itemFeedbackOrder = R.layout.item_feedback_order;
    public static final int itemMaintainRecord = R.layout.item_maintain_record;
    public static final int itemOrderRecord = R.layout.item_order_record;
    public static final int item_accepted_order = R.layout.item_accepted_order;
    public static final int layoutPlaceholder = R.layout.layout_placeholder;
    public static final int loadMoreFooter = R.layout.load_more_footer;
    public static final int loginLayout = R.layout.login_layout;
    public static final int myOrderFragment = R.layout.my_order_fragment;
    public static final int orderListFragment = R.layout.order_list_fragment;
    public static final int orderRecyclerList = R.layout.order_recycler_list;
    public static final int orderDetailDone = R.layout.order_detail_done;
    public static final int cardItem = R.layout.card_item;
    public static final int badgeItem = R.layout.badge_item;
    public static final int emptyState = R.layout.empty_state;
    public static final int webPage = R.layout.web_page;
    /**
     * Snake_case again. Each field is a separate R lookup, so deleting the layout file stops this
     * class compiling at that field.
     */
    public static final int activity_heatmap = R.layout.activity_heatmap;
}

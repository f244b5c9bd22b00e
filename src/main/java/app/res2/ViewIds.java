/*
 * Copies forty-four view ids from the business module's R into camelCase static final fields for
 * the order-center layouts. Many come in Text/View pairs, such as priceText and priceView, which
 * read different ids, so the suffix decides which view a lookup returns. addressView reads the
 * same R.id.address_view as addressView in app.driver.ordercenter.ViewIds.
 */
package app.res2;

/** View ids of the order-center module. */
public final class ViewIds {
    public static final int acceptButton = com.solvemex.driver_business.R.id.accept_button;
    public static final int acceptText = com.solvemex.driver_business.R.id.accept_text;
    public static final int actionIcon = com.solvemex.driver_business.R.id.action_icon;
    public static final int cardView = com.solvemex.driver_business.R.id.card_view;
    /**
     * dateText and dateView, like typeText/typeView and tipText/tipView, are distinct ids.
     * findViewById with the wrong one returns a different view, or null if the layout lacks it.
     */
    public static final int dateText = com.solvemex.driver_business.R.id.date_text;
    public static final int emptyLayout = com.solvemex.driver_business.R.id.empty_layout;
    public static final int flightText = com.solvemex.driver_business.R.id.flight_text;
    public static final int flightTitle = com.solvemex.driver_business.R.id.flight_title;
    public static final int lockIcon = com.solvemex.driver_business.R.id.lock_icon;
    public static final int priceText = com.solvemex.driver_business.R.id.price_text;
    public static final int remarkText = com.solvemex.driver_business.R.id.remark_text;
    public static final int selectText = com.solvemex.driver_business.R.id.select_text;
    public static final int tagText = com.solvemex.driver_business.R.id.tag_text;
    public static final int tipText = com.solvemex.driver_business.R.id.tip_text;
    public static final int topBar = com.solvemex.driver_business.R.id.top_bar;
    public static final int typeText = com.solvemex.driver_business.R.id.type_text;
    /**
     * Unlike the alphabetical block above, the fields from here down follow no order, so search by
     * name rather than scanning.
     */
    public static final int backButton = com.solvemex.driver_business.R.id.back_button;
    public static final int btnConfirm = com.solvemex.driver_business.R.id.btn_confirm;
    public static final int contentLayout = com.solvemex.driver_business.R.id.content_layout;
    public static final int detailText = com.solvemex.driver_business.R.id.detail_text;
    public static final int fragmentContainer = com.solvemex.driver_business.R.id.fragment_container;
    public static final int messageText = com.solvemex.driver_business.R.id.message_text;
    /**
     * priceView and tipView differ from priceText and tipText in the first block; the View suffix
     * is part of the id name, not the view's type.
     */
    public static final int priceView = com.solvemex.driver_business.R.id.price_view;
    public static final int tipView = com.solvemex.driver_business.R.id.tip_view;
    public static final int selectView = com.solvemex.driver_business.R.id.select_view;
    public static final int iconView = com.solvemex.driver_business.R.id.icon_view;
    public static final int detailView = com.solvemex.driver_business.R.id.detail_view;
    public static final int dateView = com.solvemex.driver_business.R.id.date_view;
    public static final int typeView = com.solvemex.driver_business.R.id.type_view;
    public static final int addressView = com.solvemex.driver_business.R.id.address_view;
    /**
     * remarkLayout, remarkView and remarkText are three separate ids, as are tagLayout, tagView
     * and tagText.
     */
    public static final int remarkLayout = com.solvemex.driver_business.R.id.remark_layout;
    public static final int flightView = com.solvemex.driver_business.R.id.flight_view;
    public static final int remarkView = com.solvemex.driver_business.R.id.remark_view;
    public static final int tagLayout = com.solvemex.driver_business.R.id.tag_layout;
    public static final int tagView = com.solvemex.driver_business.R.id.tag_view;
    public static final int unusedView = com.solvemex.driver_business.R.id.unused_view;
    public static final int mapView = com.solvemex.driver_business.R.id.map_view;
    public static final int mapCard = com.solvemex.driver_business.R.id.map_card;
    public static final int statusView = com.solvemex.driver_business.R.id.status_view;
    public static final int robButton = com.solvemex.driver_business.R.id.rob_button;
    public static final int robIcon = com.solvemex.driver_business.R.id.rob_icon;
    public static final int orderList = com.solvemex.driver_business.R.id.order_list;
    public static final int soundButton = com.solvemex.driver_business.R.id.sound_button;
    /**
     * Each field is an R lookup, so renaming or deleting the id in a layout XML stops this class
     * compiling until the field is changed too.
     */
    public static final int titleText = com.solvemex.driver_business.R.id.title_text;

    /**
     * Private constructor: nothing creates instances.
     */
    private ViewIds() {
    }
}

/*
 * Copies fourteen drawable ids from the business module's R into camelCase static final fields.
 * They come largely in pairs, such as enabled and disabled accept-button backgrounds, normal and
 * selected item backgrounds, start and end markers, and sound on and off icons.
 */
package app.res2;

/** Drawable resource ids of the order-center module. */
public final class DrawableIds {
    public static final int acceptButtonBg = com.solvemex.driver_business.R.drawable.accept_button_bg;
    public static final int acceptButtonDisabledBg = com.solvemex.driver_business.R.drawable.accept_button_disabled_bg;
    public static final int endMarkerIcon = com.solvemex.driver_business.R.drawable.end_marker_icon;
    /**
     * iconSelected/iconUnselected and selectedIcon/unselectedIcon read four different drawables,
     * so swapping a name for its look-alike changes which drawable is used.
     */
    public static final int iconSelected = com.solvemex.driver_business.R.drawable.icon_selected;
    public static final int iconUnselected = com.solvemex.driver_business.R.drawable.icon_unselected;
    public static final int itemNormalBg = com.solvemex.driver_business.R.drawable.item_normal_bg;
    public static final int itemSelectedBg = com.solvemex.driver_business.R.drawable.item_selected_bg;
    /**
     * markerStart/markerEnd are separate resources from startMarkerIcon/endMarkerIcon.
     */
    public static final int markerEnd = com.solvemex.driver_business.R.drawable.marker_end;
    public static final int markerStart = com.solvemex.driver_business.R.drawable.marker_start;
    public static final int selectedIcon = com.solvemex.driver_business.R.drawable.selected_icon;
    public static final int soundOffIcon = com.solvemex.driver_business.R.drawable.sound_off_icon;
    public static final int soundOnIcon = com.solvemex.driver_business.R.drawable.sound_on_icon;
    public static final int startMarkerIcon = com.solvemex.driver_business.R.drawable.start_marker_icon;
    public static final int unselectedIcon = com.solvemex.driver_business.R.drawable.unselected_icon;

    private DrawableIds() {
    }
}

/*
 * Copies sixteen drawable ids from this module's R into static final fields, mostly under the
 * resource's own name. Unlike the common-module holders, it declares no constructor, so Java
 * supplies a public one, even though every member is static.
 */
package app.res;

import app.R;

/**
 * Resource ids (drawable) used by the home module screens.
 */
public final class IconRes {
    /**
     * The one renamed entry: smallIcon reads the ic_notification drawable, so searching for the
     * resource name won't find this field by its spelling.
     */
    public static final int smallIcon = R.drawable.ic_notification;
    public static final int listDivider = R.drawable.list_divider;
    public static final int ic_destination = R.drawable.ic_destination;
    public static final int ic_map_expand = R.drawable.ic_map_expand;
    public static final int ic_map_shrink = R.drawable.ic_map_shrink;
    public static final int img_start_point = R.drawable.img_start_point;
    public static final int map_path_sign = R.drawable.map_path_sign;
    public static final int ic_car_point = R.drawable.ic_car_point;
    public static final int ic_location_marker = R.drawable.ic_location_marker;
    public static final int ic_refresh = R.drawable.ic_refresh;
    public static final int ic_refresh_disabled = R.drawable.ic_refresh_disabled;
    public static final int ic_signal_weak = R.drawable.ic_signal_weak;
    public static final int ic_signal_medium = R.drawable.ic_signal_medium;
    public static final int ic_signal_strong = R.drawable.ic_signal_strong;
    public static final int ic_traffic_on = R.drawable.ic_traffic_on;
    public static final int ic_traffic_off = R.drawable.ic_traffic_off;
}

package app.res;

import app.R;

/**
 * Resource ids (drawable) used by the home module screens.
 */
public final class IconRes {
    public static final int smallIcon = R.drawable.ic_notification;
    public static final int listDivider = R.drawable.list_divider;
    public static final int ic_destination = R.drawable.ic_destination;
    public static final int ic_map_expand = R.drawable.ic_map_expand;
    public static final int ic_map_shrink = R.drawable.ic_map_shrink;
    public static final int img_start_point = R.drawable.img_start_point;
    public static final int map_path_sign = R.drawable.map_path_sign;
}

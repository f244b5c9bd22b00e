/*
 * Copies nine view ids from the common module's R, all prefixed top_bar_, into static final fields
 * named exactly like the resources. They name the container, the content, the divider, the left
 * and right icon and text, the title and the subtitle.
 */
package app.res.values;

/** Holds the common module's view resource ids. */
public final class IdRes {
    public static final int top_bar_container = com.solvemex.driver_common.R.id.top_bar_container;
    public static final int top_bar_content = com.solvemex.driver_common.R.id.top_bar_content;
    public static final int top_bar_divider = com.solvemex.driver_common.R.id.top_bar_divider;
    public static final int top_bar_left_icon = com.solvemex.driver_common.R.id.top_bar_left_icon;
    public static final int top_bar_left_text = com.solvemex.driver_common.R.id.top_bar_left_text;
    public static final int top_bar_right_icon = com.solvemex.driver_common.R.id.top_bar_right_icon;
    public static final int top_bar_right_text = com.solvemex.driver_common.R.id.top_bar_right_text;
    public static final int top_bar_sub_title = com.solvemex.driver_common.R.id.top_bar_sub_title;
    public static final int top_bar_title = com.solvemex.driver_common.R.id.top_bar_title;

    /**
     * Empty private constructor: the class only holds static fields.
     */
    private IdRes() {
    }
}

package app.base.core;

/** Holds the center module's view ids for one cell of the sub-menu grid (rv_item_sub_center). */
public final class IdRes {
    public static final int iv_item_icon = com.solvemex.driver.application.center.R.id.iv_ic;
    public static final int tv_item_name = com.solvemex.driver.application.center.R.id.tv_item_name;
    public static final int view_item_flag = com.solvemex.driver.application.center.R.id.iv_im;

    private IdRes() {
    }
}

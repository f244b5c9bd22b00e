package app;

/** View ids of the address and navigation screens. */
public final class IdRes {
    public static final int ITEM_ROOT = com.solvemex.driver_business.R.id.item_root;
    public static final int SUB_NAME = com.solvemex.driver_business.R.id.m_tv_address_2;

    private IdRes() {
    }
}

package common.res.values;

/** Holds the common module's layout resource ids. */
public final class LayoutRes {
    public static final int tipPopup = com.solvemex.driver_common.R.layout.tip_popup;

    private LayoutRes() {
    }
}

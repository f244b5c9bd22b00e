package driver.common.res;

/** Holds the common module's style resource ids. */
public final class ResStyle {
    public static final int bottom_dialog = com.solvemex.driver_common.R.style.bottom_dialog;
    public static final int bottom_dialog_animation = com.solvemex.driver_common.R.style.bottom_dialog_animation;

    private ResStyle() {
    }
}

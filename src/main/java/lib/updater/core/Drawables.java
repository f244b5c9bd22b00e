package lib.updater.core;

/** Drawable resource ids of the updater dialogs. */
public final class Drawables {
    public static final int dialogBackground = com.solvemex.driver_common.R.drawable.dialog_background;

    private Drawables() {
    }
}

package lib.updater.core;

/** Colour resource ids of the updater dialogs. */
public final class Colors {
    public static final int dialogBackground = com.solvemex.driver_common.R.color.dialog_background;

    private Colors() {
    }
}

package lib.updater.core;

/** Layout resource ids of the updater dialogs. */
public final class Layouts {
    public static final int checkResultDialog = com.solvemex.driver_common.R.layout.check_result_dialog;
    public static final int downloadProgressDialog = com.solvemex.driver_common.R.layout.download_progress_dialog;

    private Layouts() {
    }
}

/*
 * Re-exports seven view ids from driver_common's R class (title, message, the two buttons and
 * three progress views) so the updater dialog code finds them by these names.
 */
package lib.updater.core;

/** View ids of the updater dialogs. */
public final class Ids {
    public static final int message = com.solvemex.driver_common.R.id.message;
    public static final int negativeButton = com.solvemex.driver_common.R.id.negative_button;
    public static final int positiveButton = com.solvemex.driver_common.R.id.positive_button;
    public static final int progressBar = com.solvemex.driver_common.R.id.progress_bar;
    public static final int progressPercent = com.solvemex.driver_common.R.id.progress_percent;
    public static final int progressSize = com.solvemex.driver_common.R.id.progress_size;
    public static final int title = com.solvemex.driver_common.R.id.title;

    /**
     * Never instantiated.
     */
    private Ids() {
    }
}

/*
 * Runnable that passes its Builder to the static UpdatePopurView.notifyDismiss when run.
 */
package com.solvemex.driver_common.views.dialog;

public final class PopupRunnable implements Runnable {
    public UpdateDialog.Builder builder;

    public PopupRunnable(UpdateDialog.Builder builder) {
        this.builder = builder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UpdateDialog.Builder.UpdatePopurView.notifyDismiss(this.builder);
    }
}

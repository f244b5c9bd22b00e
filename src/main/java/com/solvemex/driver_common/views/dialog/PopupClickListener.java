/*
 * Click listener that forwards the clicked view to the static UpdatePopurView.onCancelClick,
 * together with the UpdatePopurView and Builder it was constructed with.
 */
package com.solvemex.driver_common.views.dialog;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
    public UpdateDialog.Builder builder;
    public final UpdateDialog.Builder.UpdatePopurView popurView;

    public PopupClickListener(UpdateDialog.Builder.UpdatePopurView updatePopurView, UpdateDialog.Builder builder) {
        this.popurView = updatePopurView;
        this.builder = builder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdateDialog.Builder.UpdatePopurView.onCancelClick(this.popurView, this.builder, view);
    }
}

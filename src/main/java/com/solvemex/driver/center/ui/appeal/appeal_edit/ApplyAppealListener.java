/*
 * Implements the photo adapter's pick-listener type while keeping, in a final field, the
 * ApplyAppealFragment passed in at construction.
 */
package com.solvemex.driver.center.ui.appeal.appeal_edit;

import com.quaroren.broker.app.widget.photo.PhotoAdapter;

public final class ApplyAppealListener implements PhotoAdapter.OnPickListener {
    public final ApplyAppealFragment fragment;

    public ApplyAppealListener(ApplyAppealFragment applyAppealFragment) {
        this.fragment = applyAppealFragment;
    }
}

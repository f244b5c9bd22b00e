/*
 * Confirm dialog that keeps the library ConfirmPopupView behavior but renders it with this
 * module's own layout; showP presents it so that back press and outside taps do not close it.
 */
package com.solvemex.driver_common.views.dialog.popup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.solvemex.driver_common.R;
import com.lxj.xpopup.impl.ConfirmPopupView;

import com.lxj.xpopup.XPopup;

public class CenterTwoButtonPopup extends ConfirmPopupView {

    public CenterTwoButtonPopup(@NonNull Context context) {
        // The layout id handed to the ConfirmPopupView constructor replaces the library's default
        // confirm layout.
        super(context, R.layout.center_two_button_layout);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    public void showP() {
        XPopup.Builder builder = new XPopup.Builder(this.getContext()).dismissOnBackPressed(false).dismissOnTouchOutside(false);
        builder.asCustom(this);
        this.show();
    }
}

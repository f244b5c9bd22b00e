/*
 * Hook for supplying loading dialogs: subclasses build and show one, with or without a message,
 * and return it. cancelLoadingDialog dismisses whatever Dialog it receives and ignores null.
 */
package com.solvemex.rxretrofit.dialog;

import android.app.Activity;
import android.app.Dialog;

public abstract class LoadingDialogHelper {

    public abstract Dialog showLoadingDialog(Activity activity, String message);

    public abstract Dialog showLoadingDialog(Activity activity);

    public void cancelLoadingDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }


}

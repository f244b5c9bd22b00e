/*
 * Static holder for the app's loading-dialog helper and toaster, set by init; until then show
 * calls do nothing and cancel only clears the tracked dialog. At most one loading dialog is
 * tracked: showing a new one cancels the previous one first.
 */
package com.solvemex.rxretrofit.util;

import android.app.Activity;
import android.app.Dialog;

import com.solvemex.rxretrofit.dialog.LoadingDialogHelper;
import com.solvemex.rxretrofit.dialog.Toaster;

/**
 * The app's loading dialog and toast, as the subscribers show them; the application sets both.
 */
public class ClientSettings {
    private static LoadingDialogHelper loadingHelper;
    private static Toaster toaster;
    /**
     * The dialog last shown through this class, or null.
     */
    private static Dialog loading;

    public static void init(LoadingDialogHelper helper, Toaster t) {
        loadingHelper = helper;
        toaster = t;
    }

    public static void showToast(String msg) {
        if (toaster != null) toaster.showToast(msg);
    }

    public static void showLoading(Activity activity) {
        // A null activity leaves the current dialog showing, because replace is not reached.
        if (loadingHelper != null && activity != null) replace(loadingHelper.showLoadingDialog(activity));
    }

    public static void showLoading(Activity activity, String msg) {
        if (loadingHelper != null && activity != null) replace(loadingHelper.showLoadingDialog(activity, msg));
    }

    private static void replace(Dialog dialog) {
        cancelLoading();
        loading = dialog;
    }

    public static void cancelLoading() {
        // Hands the tracked dialog to the helper even when it is null, then forgets it.
        if (loadingHelper != null) loadingHelper.cancelLoadingDialog(loading);
        loading = null;
    }

    public static void dismissLoading() {
        cancelLoading();
    }
}

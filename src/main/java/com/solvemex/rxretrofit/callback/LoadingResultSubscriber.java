/*
 * Wraps each request in a loading indicator: onStart shows either the Dialog passed in or a global
 * loading view from ClientSettings, and onFinish hides the same one. The choice depends only on
 * whether a Dialog was given, so the Activity constructors always use ClientSettings. Constructors
 * without a showErrorToast argument pass false, so they show no toast.
 */
package com.solvemex.rxretrofit.callback;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.solvemex.rxretrofit.util.ClientSettings;

public abstract class LoadingResultSubscriber<T> extends BizResultSubscriber<T> {
    private Activity mActivity;

    private Dialog mDialog;

    private String mLoadingMsg;

    public LoadingResultSubscriber(Activity activity) {
        super(false);
        mActivity = activity;
    }

    public LoadingResultSubscriber(Activity activity, boolean showErrorToast) {
        super(showErrorToast);
        mActivity = activity;
    }

    public LoadingResultSubscriber(Activity activity, String loadingMsg, boolean showErrorToast) {
        super(showErrorToast);
        mActivity = activity;
        mLoadingMsg = loadingMsg;
    }

    public LoadingResultSubscriber(Dialog dialog) {
        super(false);
        mDialog = dialog;
    }

    public LoadingResultSubscriber(Dialog dialog, boolean showErrorToast) {
        super(showErrorToast);
        mDialog = dialog;
    }

    public String getLoadingMsg() {
        return mLoadingMsg;
    }

    @Override
    public void onStart() {
        if (null != mDialog) {
            mDialog.show();
        } else {
            // A null or empty message selects the showLoading overload that takes no text.
            if (TextUtils.isEmpty(getLoadingMsg())) {
                ClientSettings.showLoading(mActivity);
            } else {
                ClientSettings.showLoading(mActivity, getLoadingMsg());
            }
        }
    }

    /**
     * Called from onCompleted and from onError by the parent classes, so the indicator closes
     * after success and after failure.
     */
    @Override
    protected void onFinish() {
        if (null != mDialog) {
            mDialog.dismiss();
        } else {
            ClientSettings.cancelLoading();
        }
    }
}

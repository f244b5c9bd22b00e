/*
 * Connects a WebView's file chooser to the activity result flow: onShowFileChooser parks the
 * page's callback in the FaceVerifyManager singleton, then launches the intent the WebView built,
 * under REQUEST_FILE_CHOOSER. Only one chooser can be pending, because the manager cancels any
 * earlier callback when a new one is parked.
 */
package com.solvemex.driver_common.utils.face_verify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client for H5 face check pages: grants the page's camera request and opens the capture
 * the page asks for; the result comes back through FaceVerifyManager.onActivityResult.
 */
public class H5FaceWebChromeClient extends WebChromeClient {

    private final Activity activity;

    public H5FaceWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        request.grant(request.getResources());
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // With no activity to start the capture from, returning false reports the request as not
        // handled.
        if (activity == null) {
            return false;
        }
        // The callback is parked before the activity starts, so the result forwarded by the host
        // screen can find it.
        FaceVerifyManager.getInstance().setPendingCallback(filePathCallback);
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), FaceVerifyManager.REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            FaceVerifyManager.getInstance().setPendingCallback(null);
            return true;
        }
        return true;
    }
}

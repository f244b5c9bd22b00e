package com.solvemex.driver_common.utils.face_verify;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Face check inside an H5 page: the page asks for a camera capture through the web view's file
 * chooser; H5FaceWebChromeClient starts the capture and the host screen hands the activity result
 * back here, which returns it to the page.
 */
public class FaceVerifyManager {

    public static final int REQUEST_FILE_CHOOSER = 0x1f0c;

    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

    private ValueCallback<Uri[]> pendingCallback;

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Lets the page run scripts, use storage and play the capture without a tap.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void attachWebView(WebView webView, Application application) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Keeps the page's callback until the capture returns; an earlier unanswered one is cancelled.
     */
    void setPendingCallback(ValueCallback<Uri[]> callback) {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
        }
        pendingCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_FILE_CHOOSER || pendingCallback == null) {
            return;
        }
        pendingCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        pendingCallback = null;
    }
}

package com.solvemex.lib_webview.jsbridge;

/**
 * Receives the reply to one bridge call; data is the reply text (usually JSON).
 */
public interface CallBackFunction {

    void onCallBack(String data);
}

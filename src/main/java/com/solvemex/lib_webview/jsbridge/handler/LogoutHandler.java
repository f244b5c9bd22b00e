/*
 * Abstract handler for nativeLogout. handle gives the parsed LogoutParams to the subclass's
 * handleLogout and then sends a success reply regardless of what that method did.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

/**
 * 注销
 */
public abstract class LogoutHandler extends JSBHandler<LogoutHandler.LogoutParams> {

    public static final String METHOD_NAME = "nativeLogout";

    /**
     * Called before the reply is built. If it throws, the success reply is skipped.
     */
    protected abstract void handleLogout(LogoutParams jsbRequestParams);

    @Override
    protected void handle(LogoutParams params, CallBackFunction callBack) {
        handleLogout(params);
        callBack.onCallBack(new JSBResponseEntity<>().toJsonString());
    }


    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Filled by fastjson through the setters. Empty data produces no instance, so handle is not
     * reached and the page gets CODE_DATA_ERROR.
     */
    public static class LogoutParams extends JSBRequestParams {
        private String message;
        private boolean isShow;

        public String getMessage() {
            return message;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
    }


}

/*
 * Abstract handler for nativeLogin. handle passes the parsed LoginParams to the subclass's
 * handleLoginRequest and then replies success at once, so the reply carries no outcome of the
 * login itself.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

/**
 * 登录方法
 */
public abstract class LoginHandler extends JSBHandler<LoginHandler.LoginParams> {

    public static final String METHOD_NAME = "nativeLogin";

    /**
     * Runs on the same call before the success reply is sent. An exception thrown here means the
     * reply is never sent.
     */
    protected abstract void handleLoginRequest(LoginParams jsbRequestParams);

    @Override
    protected void handle(LoginParams params, CallBackFunction callBack) {
        handleLoginRequest(params);
        callBack.onCallBack(new JSBResponseEntity<>().toJsonString());
    }


    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Parsed from the page's JSON through its setters. An empty call yields no instance, so the
     * base class answers CODE_DATA_ERROR instead.
     */
    public static class LoginParams extends JSBRequestParams {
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

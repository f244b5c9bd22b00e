/*
 * Handles nativeSendSms by starting the SMS intent that IntentUtils builds from the phone and
 * content parameters, using the activity passed at construction. A null activity is answered with
 * CODE_CLIEND_ERROR, and nothing is started.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBCode;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

import happiness.sdk.basis.tool.utils.IntentUtils;

/**
 * 发送短信
 */
public class NativeSendSmsHandler extends JSBHandler<NativeSendSmsHandler.NativeSendSmsParams> {

    public static final String METHOD_NAME = "nativeSendSms";

    private Activity mActivity;

    public NativeSendSmsHandler(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void handle(NativeSendSmsParams params, CallBackFunction callBack) {
        // Without an activity there is nothing to start the intent from, so the page is told it is
        // a client error.
        if (mActivity == null) {
            callBack.onCallBack(new JSBResponseEntity<>(JSBCode.CODE_CLIEND_ERROR).toJsonString());
            return;
        }
        // Both values are passed as parsed; either may be null when its key is missing from the
        // JSON.
        Intent intent = IntentUtils.getSendSmsIntent(params.getPhone(), params.getContent());
        mActivity.startActivity(intent);
    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Filled by fastjson through the setters. An empty call gets no instance, so the base class
     * replies CODE_DATA_ERROR.
     */
    public static class NativeSendSmsParams extends JSBRequestParams {
        private String phone;
        private String content;

        public String getContent() {
            return content;
        }

        public String getPhone() {
            return phone;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

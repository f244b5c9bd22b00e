/*
 * Handles NativePhoneCall by starting, on the activity given at construction, the call intent that
 * IntentUtils builds from the phone parameter. With no activity, it replies CODE_CLIEND_ERROR and
 * starts nothing.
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
 * 拨打电话
 */
public class NativePhoneCallHandler extends JSBHandler<NativePhoneCallHandler.NativePhoneCallParams> {

    public static final String METHOD_NAME = "NativePhoneCall";

    private Activity mActivity;

    public NativePhoneCallHandler(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void handle(NativePhoneCallParams params, CallBackFunction callBack) {

        // The activity is the only thing used to start the intent, so a null one is reported to
        // the page as a client error.
        if (mActivity == null) {
            callBack.onCallBack(new JSBResponseEntity<>(JSBCode.CODE_CLIEND_ERROR).toJsonString());
            return;
        }

        // The phone value is passed exactly as parsed; it is null when the JSON lacks that key.
        Intent intent = IntentUtils.getCallIntent(params.getPhone());

        mActivity.startActivity(intent);

    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Alongside the no-arg constructor, a second constructor takes the phone number directly.
     */
    public static class NativePhoneCallParams extends JSBRequestParams {
        private String phone;

        public NativePhoneCallParams(){}

        public NativePhoneCallParams(String phone){
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

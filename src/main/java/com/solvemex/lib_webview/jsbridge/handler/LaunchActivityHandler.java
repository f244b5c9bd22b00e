/*
 * Handles nativeOpenURL by starting an activity from the page. The url parameter is used as the
 * Intent action, and each info entry becomes a string extra. It replies success once startActivity
 * returns. It replies CODE_DATA_ERROR when the url is empty or the start throws, and shows a short
 * toast in the throw case. Because its parameter type is LaunchActivityParams, an empty call never
 * reaches handle.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBCode;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面跳转
 */
public class LaunchActivityHandler extends JSBHandler<LaunchActivityHandler.LaunchActivityParams> {

    public static final String METHOD_NAME = "nativeOpenURL";

    private Activity mActivity;

    public LaunchActivityHandler(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void handle(LaunchActivityParams params, CallBackFunction callBack) {
        // getAction maps null and empty url alike to an empty string, so this check covers both.
        if (!TextUtils.isEmpty(getAction(params))) {

            Intent intent = new Intent(getAction(params));

            HashMap<String, String> map = params.info;
            // A missing or empty info map just adds no extras.
            if (map != null && map.size() != 0) {
                for (Map.Entry<String, String> entry : params.info.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }

            // When no activity matches the action, Android throws ActivityNotFoundException, which
            // lands in the catch below.
            try {
                mActivity.startActivity(intent);
                //回传成功
                callBack.onCallBack(new JSBResponseEntity().toJsonString());
            } catch (Exception e) {
                Toast.makeText(mActivity, "页面启动失败", Toast.LENGTH_SHORT).show();
                //回传失败
                callBack.onCallBack(new JSBResponseEntity(JSBCode.CODE_DATA_ERROR).toJsonString());
                e.printStackTrace();
            }


        } else {
            callBack.onCallBack(new JSBResponseEntity(JSBCode.CODE_DATA_ERROR).toJsonString());
        }
    }


    private String getAction(LaunchActivityParams params) {
        return TextUtils.isEmpty(params.url) ? "" : params.url;
    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Fields are public, so fastjson fills them from the JSON keys url and info.
     */
    public static class LaunchActivityParams extends JSBRequestParams {
        public String url;
        public HashMap<String, String> info;
    }
}

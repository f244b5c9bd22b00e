/*
 * Handles nativeSendBroadcast by sending a broadcast within the app. broadcastName becomes the
 * Intent action, each broadcastResult entry becomes a string extra, and the Intent is limited to
 * this app's own package. The page gets a success reply after sendBroadcast returns.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import android.content.Context;
import android.content.Intent;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送广播
 */
public class NativeSendBroadcastHandler extends JSBHandler<NativeSendBroadcastHandler.BroadcastContentParams> {

    public static final String METHOD_NAME = "nativeSendBroadcast";

    private Context mContext;

    public NativeSendBroadcastHandler(Context context) {
        this.mContext = context;
    }

    @Override
    protected void handle(BroadcastContentParams requestParams, CallBackFunction callBack) {

        sendBroadcast(requestParams);

        JSBResponseEntity<String> responseEntity = new JSBResponseEntity<>();
        callBack.onCallBack(responseEntity.toJsonString());
    }

    private void sendBroadcast(BroadcastContentParams requestParams) {
        Intent intent = new Intent(requestParams.broadcastName);
        // setPackage restricts delivery to receivers in this application's package, so other apps
        // do not receive the broadcast.
        intent.setPackage(mContext.getPackageName());

        HashMap<String, String> map = requestParams.broadcastResult;
        // A null or empty map sends the broadcast with no extras.
        if (map != null && map.size() != 0) {
            for (Map.Entry<String, String> entry : requestParams.broadcastResult.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        mContext.sendBroadcast(intent);
    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Public fields are filled by fastjson from the keys broadcastName and broadcastResult. An
     * empty call is answered with CODE_DATA_ERROR before handle runs.
     */
    public static class BroadcastContentParams extends JSBRequestParams {
        public String broadcastName;
        public HashMap<String, String> broadcastResult;
    }

}

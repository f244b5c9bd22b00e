/*
 * Handles nativeCopyToBoard by passing the page's content string to DeviceUtil.copyToClipboard and
 * then replying success. content is taken as parsed, so a missing key passes null.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

import happiness.sdk.basis.tool.utils.DeviceUtil;

/**
 * 复制到剪贴板
 */
public class NativeCopyToBoardHandler extends JSBHandler<NativeCopyToBoardHandler.NativeCopyToBoardParams> {

    public static final String METHOD_NAME = "nativeCopyToBoard";

    @Override
    protected void handle(NativeCopyToBoardParams params, CallBackFunction callBack) {
        // An empty call never gets here. NativeCopyToBoardParams is not JSBRequestParams itself,
        // so the base class answers CODE_DATA_ERROR first.
        DeviceUtil.copyToClipboard(params.getContent());
        callBack.onCallBack(new JSBResponseEntity<>().toJsonString());
    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    public static class NativeCopyToBoardParams extends JSBRequestParams {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}

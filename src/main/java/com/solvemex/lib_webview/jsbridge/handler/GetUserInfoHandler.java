/*
 * Abstract handler for nativeGetUserInfo. A subclass supplies the current user through
 * getUserINfo, and handle wraps it as success data, or replies with CODE_TOKEN_EXPIRED when it is
 * null. It uses raw JSBHandler, so parameters are a plain JSBRequestParams and are ignored.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBCode;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

/**
 * 获取用户信息
 */
public abstract class GetUserInfoHandler extends JSBHandler {

    public static final String METHOD_NAME = "nativeGetUserInfo";

    /**
     * Return null when no user is available; handle then sends CODE_TOKEN_EXPIRED instead of data.
     */
    protected abstract UserInfoEntity getUserINfo();

    @Override
    protected void handle(JSBRequestParams params, CallBackFunction callBack) {

        UserInfoEntity userInfoEntity = getUserINfo();

        JSBResponseEntity responseEntity = userInfoEntity == null ?
                new JSBResponseEntity<>(JSBCode.CODE_TOKEN_EXPIRED) :
                new JSBResponseEntity<>(userInfoEntity);

        callBack.onCallBack(responseEntity.toJsonString());
    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Sent as the data of a success response. The fields are public, so fastjson serializes them
     * directly.
     */
    public static class UserInfoEntity {
        public String userId;
        public String name;
        public String phone;
        public String cityCode;
        public String reqToken;

        public UserInfoEntity(String userId, String name, String phone, String cityCode, String reqToken) {
            this.userId = userId;
            this.name = name;
            this.phone = phone;
            this.cityCode = cityCode;
            this.reqToken = reqToken;
        }
    }
}

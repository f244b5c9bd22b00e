/*
 * Response envelope sent back to the page: an integer code from JSBCode, a message and an optional
 * data payload, turned into a JSON string by toJsonString with fastjson.
 */
package com.solvemex.lib_webview.jsbridge.base;

import com.alibaba.fastjson.JSON;

/**
 * 响应参数的基类
 */
public class JSBResponseEntity<T> {

    private int code;
    private String message;
    private T data;


    /**
     * Default is a success response with no data.
     */
    public JSBResponseEntity() {
        code = JSBCode.CODE_SUCC;
        message = "调用成功";
    }

    /**
     * Picks the fixed message for each JSBCode value. Any other code gets the unknown-message
     * text, while the code itself is kept as given.
     */
    public JSBResponseEntity(int code) {
        this.code = code;
        switch (code) {
            case JSBCode.CODE_SUCC:
                message = "调用成功";
                break;

            case JSBCode.CODE_DATA_ERROR:
                message = "数据错误";
                break;

            case JSBCode.CODE_TOKEN_EXPIRED:
                message = "token失效";
                break;

            case JSBCode.CODE_INVALID_USER:
                message = "用户不存在";
                break;

            case JSBCode.CODE_USER_BANNED:
                message = "用户被封号";
                break;

            case JSBCode.CODE_CLIEND_ERROR:
                message = "客户端异常";
                break;
            default:
                message = "未知";
                break;
        }
    }

    public JSBResponseEntity(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Success response carrying a payload. Handlers such as GetDeviceInfoHandler use it to return
     * their entity.
     */
    public JSBResponseEntity(T data) {
        code = JSBCode.CODE_SUCC;
        message = "调用成功";
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * fastjson reads this bean through its getters, so the JSON properties are code, message and
     * data.
     */
    public String toJsonString() {
        return JSON.toJSONString(this);
    }
}

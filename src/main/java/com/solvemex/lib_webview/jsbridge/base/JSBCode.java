/*
 * Integer result codes placed in the code field of bridge responses: 200 for success, and 10001 to
 * 10005 for data, token, user, ban and client failures.
 */
package com.solvemex.lib_webview.jsbridge.base;

public interface JSBCode {

    /**
     * 接口调用成功
     */
    int CODE_SUCC = 200;


    /**
     * 数据错误
     */
    int CODE_DATA_ERROR = 10001;


    /**
     * token失效
     */
    int CODE_TOKEN_EXPIRED = 10002;


    /**
     * 用户不存在
     */
    int CODE_INVALID_USER = 10003;


    /**
     * 用户被封号
     */
    int CODE_USER_BANNED = 10004;


    /**
     * 客户端异常
     */
    int CODE_CLIEND_ERROR = 10005;

}

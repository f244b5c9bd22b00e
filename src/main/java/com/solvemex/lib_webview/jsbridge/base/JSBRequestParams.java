package com.solvemex.lib_webview.jsbridge.base;

/**
 * 请求参数的基类；页面传来的JSON按处理器声明的子类解析
 */
public class JSBRequestParams {
}

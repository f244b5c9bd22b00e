/*
 * Contract for bridge handlers: receives a data string with a CallBackFunction.
 */
package com.solvemex.lib_webview.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

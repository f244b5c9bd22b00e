/*
 * Callback that receives the response body when the server answers with a resend code.
 */
package com.solvemex.rxretrofit.security.core;

public interface DecryptErrorListener {
    /**
     * 服务器返回需要重发的code（202、203）时回调
     */
    void onDecryptFailed(String body0);
}

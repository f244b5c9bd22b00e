// Stand-in for Alibaba push (com.alibaba.sdk.android.push), which no reachable registry serves.
package com.alibaba.sdk.android.push;

/** The result of a push-service call. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}

// Stand-in for Alibaba push (com.alibaba.sdk.android.push), which no reachable registry serves.
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The device's push channel: registering gives the device the id the app's server pushes to. */
public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    /** The device's id, or null before the first registration. */
    String getDeviceId();
}

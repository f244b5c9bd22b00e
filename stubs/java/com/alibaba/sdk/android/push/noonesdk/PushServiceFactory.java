// Stand-in for Alibaba push (com.alibaba.sdk.android.push), which no reachable registry serves. A push
// service can't be had here: registering hands out a device id of the stand-in's own making, kept on the
// device as the real channel keeps its id.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static SharedPreferences store;

    private PushServiceFactory() {}

    public static void init(Context context) {
        store = context.getApplicationContext().getSharedPreferences("push_channel", Context.MODE_PRIVATE);
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                if (getDeviceId() == null) {
                    store.edit().putString("deviceId", UUID.randomUUID().toString().replace("-", "")).apply();
                }
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
            }

            @Override
            public String getDeviceId() {
                return store.getString("deviceId", null);
            }
        };
    }
}

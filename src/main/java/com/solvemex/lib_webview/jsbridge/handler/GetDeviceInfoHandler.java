/*
 * Answers the page's nativeGetDeviceInfo call with a success response whose data describes the
 * device and app. It extends JSBHandler without a type argument, so incoming data is parsed as a
 * plain JSBRequestParams. An empty call still reaches handle through the default instance, and the
 * parameters are not read. The context given at construction decides whether uniqueId and
 * appVersion are filled.
 */
package com.solvemex.lib_webview.jsbridge.handler;

import android.content.Context;

import com.solvemex.lib_webview.jsbridge.CallBackFunction;
import com.solvemex.lib_webview.jsbridge.base.JSBHandler;
import com.solvemex.lib_webview.jsbridge.base.JSBRequestParams;
import com.solvemex.lib_webview.jsbridge.base.JSBResponseEntity;

import happiness.sdk.basis.tool.utils.AppUtil;
import happiness.sdk.basis.tool.utils.DeviceUtil;
import happiness.sdk.basis.tool.utils.SystemUtil;

/**
 * 获取设备信息
 */
public class GetDeviceInfoHandler extends JSBHandler {

    public static final String METHOD_NAME = "nativeGetDeviceInfo";
    private Context mContext;

    public GetDeviceInfoHandler(Context context) {
        this.mContext = context;
    }

    @Override
    protected void handle(JSBRequestParams params, CallBackFunction callBack) {

        // uniqueId and appVersion become empty strings when no context was given. The other fields
        // come straight from the SystemUtil and DeviceUtil helpers.
        DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity(
                SystemUtil.getSystemVersion(),
                SystemUtil.getModel(),
                DeviceUtil.getDeviceId(),
                mContext == null ? "" : DeviceUtil.getUniqueId(),
                mContext == null ? "" : AppUtil.getVersionName(mContext),
                DeviceUtil.getNetworkType());

        JSBResponseEntity<DeviceInfoEntity> responseEntity = new JSBResponseEntity<>(deviceInfoEntity);
        callBack.onCallBack(responseEntity.toJsonString());
    }

    @Override
    public String getMethodName() {
        return METHOD_NAME;
    }

    /**
     * Payload serialized as the response data. platform is always the fixed string Android, and
     * the no-arg constructor leaves the other fields null.
     */
    public static class DeviceInfoEntity {
        public String platform = "Android";
        public String version;
        public String model;
        public String deviceId;
        public String uniqueId;
        public String appVersion;
        public String network;

        public DeviceInfoEntity() {
        }

        public DeviceInfoEntity(String version, String model, String deviceId, String uniqueId, String appVersion, String network) {
            this.version = version;
            this.model = model;
            this.deviceId = deviceId;
            this.uniqueId = uniqueId;
            this.appVersion = appVersion;
            this.network = network;
        }
    }
}

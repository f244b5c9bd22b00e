/*
 * Base bridge handler that turns the raw JSON string from the page into a typed parameter object
 * and passes it to a subclass's handle. handler parses through fromJson, which picks the target
 * class from the generic argument the subclass gives JSBHandler. When parsing fails or yields
 * null, it answers the callback with a CODE_DATA_ERROR response and handle is not called.
 * Subclasses supply handle and getMethodName.
 */
package com.solvemex.lib_webview.jsbridge.base;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solvemex.lib_webview.jsbridge.BridgeHandler;
import com.solvemex.lib_webview.jsbridge.CallBackFunction;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 所有注册的JS接口必须继承该类，实现handle方法
 */
public abstract class JSBHandler<T extends JSBRequestParams> implements BridgeHandler {

    private static final String TAG = "JSBHandler";

    /**
     * 接口的适配方法
     */
    protected abstract void handle(T params, CallBackFunction callBack);

    /**
     * Entry point from the bridge. After a successful parse, any reply to function is left to
     * handle.
     */
    @Override
    public void handler(String data, CallBackFunction function) {

        T params = fromJson(data);
        if (params == null) {
            Log.w(TAG, "handler fromJson return null");
            function.onCallBack(new JSBResponseEntity<>(JSBCode.CODE_DATA_ERROR).toJsonString());
            return;
        }
        handle(params, function);
    }


    /**
     * 获取方法名
     */
    public abstract String getMethodName();

    /**
     * 根据json字符串，返回实体对象
     */
    private <T> T fromJson(String data) {
        try {
            // Null or empty data skips parsing and falls back to a default instance. Any parse
            // exception becomes null, which handler reports as CODE_DATA_ERROR.
            return TextUtils.isEmpty(data) ? getDefaultObject() : JSON.parseObject(data, getActualType());
        } catch (Exception e) {
            Log.w(TAG, "fromJson parseObject error:" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取默认实例
     */
    private <T> T getDefaultObject() {
        Type type = this.getClass().getGenericSuperclass();
        // A raw superclass gives a Class here, as with GetDeviceInfoHandler extending plain
        // JSBHandler. getActualType then resolves to JSBRequestParams, so an empty call still gets
        // a plain instance.
        if (type instanceof Class) {
            return getActualType() == JSBRequestParams.class ? (T) new JSBRequestParams() : null;
        } else if (type instanceof ParameterizedType) {
            // Only a handler declared with exactly JSBRequestParams gets a default.
            // LaunchActivityHandler, declared with LaunchActivityParams, gets null for empty data
            // and so answers CODE_DATA_ERROR.
            Type actualType = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (actualType == JSBRequestParams.class) {
                return (T) new JSBRequestParams();
            } else {
                return null;
            }
        } else {
            Log.e(TAG, "type = " + type);
            return null;
        }
    }

    /**
     * 获取泛型实际类型
     */
    private Type getActualType() {

        Type actualType = JSBRequestParams.class;

        Class<?> clazz = this.getClass();
        if (JSBHandler.class.isAssignableFrom(this.getClass())) {
            // Climb to the class that directly extends JSBHandler, because only that class's
            // generic superclass carries the parameter type. For an anonymous subclass of
            // LoginHandler, this stops at LoginHandler.
            while (clazz.getSuperclass() != JSBHandler.class) {
                clazz = clazz.getSuperclass();
            }
        }

        Type type = clazz.getGenericSuperclass();
        if (type instanceof Class) {
            actualType = JSBRequestParams.class;
        } else if (type instanceof ParameterizedType) {
            // The first type argument is the class fastjson parses into, for example LoginParams
            // for JSBHandler<LoginParams>. A raw superclass keeps the JSBRequestParams default.
            actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return actualType;
    }
}

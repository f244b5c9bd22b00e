/*
 * Encrypts form request bodies and decrypts the matching responses as an OkHttp interceptor, and
 * resends in plain form when either side fails. A request passes through unchanged if it is a GET,
 * lacks an e header, has e=0, runs in debug mode, or has a body that is not a form. Otherwise
 * headers are rebuilt from the URL path and CapComponent settings, the form fields become JSON,
 * and CapComponent.encrypt supplies the AES body and a k header. The response's e header decides
 * the next step: e=1 means decrypt with the kept plain key, and otherwise a 202 or 203 code in the
 * body triggers a resend with e=0.
 */
package com.solvemex.rxretrofit.security.core;

import android.text.TextUtils;

import com.solvemex.rxretrofit.codec.Base64Util;
import com.solvemex.rxretrofit.logging.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EncryptCapInterceptor implements okhttp3.Interceptor {
    /**
     * When null, resend codes are handled without notification.
     */
    private DecryptErrorListener listener;

    public EncryptCapInterceptor(HeaderInfo headerInfo) {

    }


    /**
     * 异常情况下返回明文数据
     */
    private Request resendUnencrypted(Request originReq) {
        // Copies every header except e (compared case-insensitively), then sets e=0 so the server
        // treats the body as plain. Without a pv header the original body is reused. With pv, the
        // form fields become JSON sent as Base64 text/plain; if that replacement throws, pv is
        // removed and the original body is sent.
        Headers headers = originReq.headers();
        HashMap<String, String> headerMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            if(!headers.name(i).equalsIgnoreCase("e")){//去掉之前可能存在的e
                headerMap.put(headers.name(i), headers.value(i));
            }
        }
        headerMap.put("e", "0");
        Headers publicHeader = Headers.of(headerMap);
        if (TextUtils.isEmpty(headerMap.get("pv"))) {
            Logger.info("EncryptCap", "【重发】:源请求中不含pv");
            Request.Builder builder = originReq.newBuilder();
            // post() also changes the method to POST, whatever the original was.
            builder.post(originReq.body());
            builder.headers(publicHeader);
            return builder.build();
        } else {
            // Every caller passes chain.request(), which is the original form request, so the
            // FormBody cast in readFormBody holds.
            String params = readFormBody(originReq.body());
            String encodeParam = Base64Util.encodeBase64(params.getBytes());
            try {
                Request request = replaceBody(originReq, encodeParam, publicHeader);
                Logger.info("EncryptCap", "【重发】:源请求中含pv，进行base64");
                return request;
            } catch (IOException e) {
                Logger.info("EncryptCap", "【重发】:源请求中含pv，进行base64失败，删除header中pv");
                e.printStackTrace();
                headerMap.remove("pv");
                Headers publicHeader2 = Headers.of(headerMap);
                Request.Builder builder = originReq.newBuilder();
                builder.post(originReq.body());
                builder.headers(publicHeader2);
                return builder.build();
            }
        }
    }

    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        Logger.info("EncryptCap", "request method:" + originRequest.method());
        if (shouldSkipEncrypt(originRequest)) {
            return chain.proceed(originRequest);
        }
        RequestBody rb = originRequest.body();
        if (rb instanceof FormBody) {
            HeaderInfo headerInfo = new HeaderInfo();
            // app, api and v are always taken from the path, or left empty when it has fewer than
            // three segments; pv, e, k and code keep any non-empty values the request already
            // carries.
            parsePathInfo(originRequest, headerInfo);
            Headers newHeader = buildHeaders(originRequest.headers(), headerInfo);
            // Fields a=1 and b=x%2Cy become the JSON object {"a":"1","b":"x,y"}, with field order
            // not kept because a HashMap holds them.
            String result = readFormBody(rb);
            CapComponent.CapInfo capInfo = CapComponent.encrypt(result);
            Request newRequest = null;
            // Stays empty when encryption fails, so an e=1 response then cannot be decrypted and
            // leads to a resend.
            String originKey = "";
            if (capInfo != null) {
                // Base64 DEFAULT output contains newlines, which OkHttp rejects in header values,
                // so they are removed before the key is used.
                String encryptKey = capInfo.getEncryptKey().replace("\n", "");
                headerInfo.setK(encryptKey);
                originKey = capInfo.getKey();
                String encrypt = capInfo.getResult();
                Logger.info("EncryptCap", "待加密数据:" + result);
                Logger.info("EncryptCap", "加密后的key:" + encryptKey);
                Logger.info("EncryptCap", "加密结果:" + encrypt);
                // The k value added by addKeyParam replaces any k that buildHeaders kept.
                newRequest = replaceBody(originRequest, encrypt, addKeyParam(encryptKey, newHeader));
            } else {
                Logger.info("EncryptCap", "[加密失败，发送非加密数据]");
                newRequest = resendUnencrypted(chain.request());
            }
            okhttp3.Response response = chain.proceed(newRequest);
            String e = response.headers().get("e");
            if (!TextUtils.isEmpty(e) && e.equals("1")) {
                ResponseBody body = response.body();
                // string() consumes the body, so the response is rebuilt below with the decrypted
                // bytes, keeping the original content type from body.
                String body0 = response.body().string();
                Logger.info("EncryptCap", "responseString:" + body0);
                String decrypt = CapComponent.decrypt(body0, originKey);
                Logger.info("EncryptCap", "解密结果:" + decrypt);
                if (TextUtils.isEmpty(decrypt)) {//加解密失败，重新发送非加密数据
                    Logger.info("EncryptCap", "[解密失败]");
                    return chain.proceed(resendUnencrypted(chain.request()));
                }
                ResponseBody descriptResponse = ResponseBody.create(body.contentType(), decrypt.getBytes());
                Headers head = response.headers();
                Response.Builder builder = response.newBuilder();
                builder.body(descriptResponse);
                builder.headers(head);
                response = builder.build();
            } else {
                // peekBody reads a copy, so the caller can still read the response. When the
                // response has a pv header, the body is treated as Base64 of the plain text.
                String decrypt = TextUtils.isEmpty(response.headers().get("pv")) ?
                        response.peekBody(Long.MAX_VALUE).string()
                        : Base64Util.decodeBase64(response.peekBody(Long.MAX_VALUE).bytes());
                Logger.info("EncryptCap", "服务器header e 为0下base64:" + decrypt);
                // Codes 202 and 203 mean the server could not decrypt: the listener gets the body,
                // this response is closed, and the request goes out again with e=0.
                if (isRetryCode(decrypt)) {
                    Logger.info("EncryptCap", "[服务器加解密失败,需要重发请求]");
                    if (listener != null) {
                        listener.onDecryptFailed(decrypt);
                    }
                    response.close();
                    return chain.proceed(resendUnencrypted(chain.request()));
                }
            }
            return response;
        } else {
            return chain.proceed(originRequest);
        }
    }

    /**
     * Copies the headers into a map and sets k, replacing any earlier value.
     */
    private Headers addKeyParam(String encryptKey, Headers headers) {
        HashMap<String, String> headerMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            headerMap.put(headers.name(i), headers.value(i));
        }
        headerMap.put("k", encryptKey);
        Headers publicHeader = Headers.of(headerMap);
        return publicHeader;
    }

    /**
     * The checks run in order, and only a non-GET request whose e header is present and not "0",
     * outside debug mode, is encrypted. For example, a POST with e=1 and debug off returns false.
     */
    private boolean shouldSkipEncrypt(Request originRequest) {
        String headerE = originRequest.headers().get("e");
        if (originRequest.method().equalsIgnoreCase("GET")) {
            return true;
        } else if (TextUtils.isEmpty(headerE)) {
            return true;
        } else if (headerE.equals("0")) {//为0不加密
            return true;
        } else if (CapComponent.isDebugMode()) {//debug模式下不加密
            return true;
        }
        return false;
    }

    private boolean isRetryCode(String result) {
        // JsonUtil returns 0 for empty text, invalid JSON or a missing code, so none of those
        // count as retry codes.
        int code = JsonUtil.getIntField(result, "code");
        return code == 202 || code == 203;
    }

    private String readFormBody(RequestBody body) {
        // Names stay URL-encoded while values are decoded, and a repeated field name keeps only
        // its last value.
        FormBody formBody = (FormBody) body;
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < formBody.size(); i++) {//重新构建参数
            decodeParam(params, formBody.encodedName(i), formBody.encodedValue(i));
        }
        return JsonUtil.toJsonString(params);
    }

    public void decodeParam(HashMap<String, String> param, String key, String value) {
        // If decoding throws, the exception is swallowed and the value is stored in its encoded
        // form.
        try {
            value = URLDecoder.decode(value, "UTF-8");
        } catch (Throwable e) {

        }
        param.put(key, value);
    }

    private Headers buildHeaders(Headers headers, HeaderInfo headerInfo) {
        // The headers pass through a HashMap, so a repeated header name keeps only one value and
        // the original order is lost.
        HashMap<String, String> headerMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            headerMap.put(headers.name(i), headers.value(i));
        }
        headerMap.put("app", headerInfo.getApp());
        headerMap.put("api", headerInfo.getApi());
        headerMap.put("v", headerInfo.getV());
        // Missing values fall back to pv "2" from HeaderInfo.getPv, e "0", k as an empty string,
        // and code as the CapComponent channel.
        putParamOrDefault("pv", headers, headerMap, headerInfo.getPv());
        putParamOrDefault("e", headers, headerMap, "0");
        putParamOrDefault("k", headers, headerMap, headerInfo.getK());
        putParamOrDefault("code", headers, headerMap, headerInfo.getCode());
        Headers newHeader = Headers.of(headerMap);
        return newHeader;
    }

    /**
     * A non-empty value already in the request wins; an empty or missing one takes defValue.
     */
    private void putParamOrDefault(String key, Headers headers, HashMap<String, String> headerMap, String defValue) {
        if (TextUtils.isEmpty(headers.get(key))) {
            headerMap.put(key, defValue);
        } else {
            headerMap.put(key, headers.get(key));
        }
    }


    /**
     * 从请求路径中解析app、api、v
     */
    private void parsePathInfo(Request originRequest, HeaderInfo headerInfo) {
        // A path /shop/order/v2 gives app=shop, api=order and v=v2; any further segments are
        // ignored.
        List<String> pathSegments = originRequest.url().pathSegments();
        if (pathSegments == null || pathSegments.size() < 3) {
            Logger.info("EncryptCap", "post path 异常");
            headerInfo.setE("0");
            return;
        }
        headerInfo.setApp(pathSegments.get(0));
        headerInfo.setApi(pathSegments.get(1));
        headerInfo.setV(pathSegments.get(2));
    }

    /**
     * Header values gathered for one request. Getters turn null into defaults: an empty string for
     * most fields, "2" for pv and the CapComponent channel for code.
     */
    public static class HeaderInfo implements Serializable {
        private String app;
        private String api;
        private String v;
        private String k;//加密key
        private String e;
        private String code;
        private String pv;

        public String getApi() {
            return api == null ? "" : api;
        }

        public String getApp() {
            return app == null ? "" : app;
        }

        /**
         * 获取渠道名
         */
        public String getCode() {
            return code == null ? CapComponent.getChannel() : code;
        }

        public String getE() {
            return e == null ? "" : e;
        }

        public String getK() {
            return k == null ? "" : k;
        }

        public String getPv() {
            return pv == null ? "2" : pv;
        }

        public String getV() {
            return v == null ? "" : v;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    private Request replaceBody(Request originRequest, String encrypt, Headers headers) throws IOException {
        // The new body is the text as text/plain, the given headers replace all the originals, and
        // the method becomes POST.
        Request newRequest = originRequest;
        if (originRequest.url() != null) {
            Request.Builder builder = originRequest.newBuilder();
            builder.post(RequestBody.create(MediaType.parse("text/plain"), encrypt));
            builder.headers(headers);
            newRequest = builder.build();
        }
        return newRequest;
    }
}

/*
 * Builds the query string for an account authorisation call. buildAuthInfoMap fills a map with the
 * fixed login-authorisation fields plus the caller's partner, app and target ids. buildOrderParam
 * joins any map into key=value pairs and URL-encodes each value through buildKeyValue.
 */
package com.solvemex.driver.mine.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the parameter string for an Alipay account authorisation (AuthTask.authV2).
 */
public class OrderInfoUtil2_0 {

    /**
     * Parameters of an app login authorisation for the given partner, app and target id.
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId, boolean rsa2) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", appId);
        keyValues.put("pid", pid);
        keyValues.put("apiname", "com.alipay.account.auth");
        keyValues.put("methodname", "alipay.open.auth.sdk.code.get");
        keyValues.put("app_name", "mc");
        keyValues.put("biz_type", "openservice");
        keyValues.put("product_id", "APP_FAST_LOGIN");
        keyValues.put("scope", "kuaijie");
        keyValues.put("target_id", targetId);
        keyValues.put("auth_type", "AUTHACCOUNT");
        // Only the signature algorithm depends on rsa2: true gives RSA2, false gives RSA.
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return keyValues;
    }

    /**
     * Joins the map as key=value pairs with "&", each value URL-encoded.
     */
    public static String buildOrderParam(Map<String, String> map) {
        // The keys are copied into a list so the index can mark the first pair, which gets no
        // leading "&". Pair order is whatever the map's keySet yields, and for the HashMap above
        // that order is not the insertion order.
        List<String> keys = new ArrayList<>(map.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(buildKeyValue(key, map.get(key)));
        }
        return sb.toString();
    }

    private static String buildKeyValue(String key, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        try {
            // Only the value is encoded, not the key; with UTF-8, "a b&c" becomes "a+b%26c".
            sb.append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the charset is rejected, the raw value is appended instead, so the call still
            // returns a string.
            sb.append(value);
        }
        return sb.toString();
    }
}

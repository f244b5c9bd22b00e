/*
 * Builds the signed parameter map for a gateway request and can turn it into a query string.
 * decorate adds deviceId, then timestamp, token and uid, then appVersion, clientType and appCode.
 * Last of all it adds sign, an uppercase MD5 hex over the sorted non-empty entries plus the
 * signing key. The order matters: the signature covers only entries already in the map.
 */
package com.solvemex.map.api.regioncode;

import android.text.TextUtils;

import happiness.sdk.basis.tool.utils.DeviceUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NetGateVerification {

    /**
     * If getDeviceId throws, the failure is only printed and no deviceId entry is added, so it is
     * absent from both the signature and the query string.
     */
    private static void addDeviceId(HashMap map, CapParams params) {
        try {
            map.put("deviceId", DeviceUtil.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addSign(Map map, CapParams params) {
        // These three entries are added before the signature is computed. getSign is evaluated
        // before "sign" is put, so the sign entry is never part of its own input.
        map.put("appVersion", stringValue(params.appVersion));
        map.put("clientType", stringValue(params.clientType));
        map.put("appCode", stringValue(params.appCode));
        map.put("sign", getSign(map, params.KEY_CAP));
    }

    //时间戳和token
    private static void addToken(Map map, CapParams params) {
        // The timestamp is local epoch millis plus capTimeOffset. For example, 1000 plus an offset
        // of -200 gives "800".
        map.put("timestamp", (System.currentTimeMillis() + params.capTimeOffset) + "");
        // Null token or uid becomes "", and both getSign and getUrlParams skip empty values, so
        // such entries are present but ignored.
        map.put("token", stringValue(params.token));
        map.put("uid", stringValue(params.uid));
    }

    public static HashMap<String, String> decorate(CapParams params) {
        HashMap<String, String> map = new HashMap<String, String>();
        addDeviceId(map, params);
        addToken(map, params);
        addSign(map, params);
        return map;
    }

    /**
     * Turns both null and "" into "".
     */
    private static String stringValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Hashes the bytes with MD5 and writes each digest byte as two uppercase hex digits, giving 32
     * characters. It returns null if MD5 is unavailable.
     */
    public static String getMD5Str(byte[] bs) {
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bs);
            byte[] bytes = md.digest();
            int j = bytes.length;
            char[] end = new char[j * 2];
            int k = 0;
            for (int i = 0; i < bytes.length; i++) {
                byte byte0 = bytes[i];
                // The & 0xf is needed because the byte is sign-extended to int. For -1 (0xFF), >>>
                // 4 gives 0x0FFFFFFF, and masking leaves 0xF, so the output is "FF".
                end[k++] = hexChars[byte0 >>> 4 & 0xf];
                end[k++] = hexChars[byte0 & 0xf];
            }
            return new String(end);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drops keys whose value is null or empty, sorts the rest by natural String order, and joins
     * them as k=v& followed by key=<key>. For example, {b:"2", a:"1", c:""} with key K hashes
     * "a=1&b=2&key=K".
     */
    public static String getSign(Map<String, String> map, String key) {
        ArrayList<String> list = new ArrayList<String>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                list.add(entry.getKey());
            }
        }
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        for (String param : list) {
            sb.append(param).append('=')
                    .append(stringValue(map.get(param))).append('&');
        }
        sb.append("key=").append(key);
        return getMD5Str(sb.toString().getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Applies the same filtering and sorting as getSign but puts '&' only between pairs, so
     * {b:"2", a:"1"} gives "a=1&b=2". Values are appended as they are, without encoding.
     */
    public static String getUrlParams(Map<String, String> map) {
        ArrayList<String> list = new ArrayList<String>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                list.add(entry.getKey());
            }
        }
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        for (String param : list) {
            sb.append(param).append('=')
                    .append(stringValue(map.get(param)));
            // Map keys are unique, so indexOf gives each key's own position and only the last pair
            // gets no separator.
            if (list.indexOf(param) < list.size() - 1) {
                sb.append('&');
            }
        }
        return sb.toString();
    }

    /**
     * Plain holder of request inputs. KEY_CAP is only appended at the end of the signed string and
     * never becomes a map entry.
     */
    public static class CapParams {
        public String KEY_CAP;//签名key
        public long capTimeOffset;//时间戳误差
        public String token;
        public String uid;
        public String appVersion;
        public String clientType;
        public String appCode;

        public CapParams(String keyCap, long capTimeOffset, String token, String uid, String appVersion, String clientType, String appCode) {
            KEY_CAP = keyCap;
            this.capTimeOffset = capTimeOffset;
            this.token = token;
            this.uid = uid;
            this.appVersion = appVersion;
            this.clientType = clientType;
            this.appCode = appCode;
        }

    }
}

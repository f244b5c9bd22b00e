package com.solvemex.rxretrofit.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: adds the driver's token and number and the server-aligned timestamp,
 * then "sign" = MD5 of the parameters sorted by name ("k=v" joined by '&') followed by the key.
 */
public class SignUtils {

    /** What a signature is made with; token and driver number change at login. */
    public static class Signer {
        public final String key;
        public String token = "";
        public String driverNo = "";
        /** Server time minus local time, in ms (set by the clock sync at start). */
        public long offset;

        public Signer(String key) {
            this.key = key;
        }
    }

    public static HashMap<String, String> sign(HashMap<String, String> params, Signer signer) {
        params.put("token", signer.token == null ? "" : signer.token);
        params.put("driverNo", signer.driverNo == null ? "" : signer.driverNo);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() + signer.offset));
        params.remove("sign");
        params.put("sign", sign(params, signer.key));
        return params;
    }

    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getKey().equals("sign")) continue;
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

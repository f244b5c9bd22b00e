/*
 * XORs a byte array with a repeating UTF-8 key and converts text to UTF-8 bytes. Both methods use
 * StandardCharsets on API 19 and later and the charset name before that, falling back to the
 * platform default charset if the name is rejected. xorEncrypt writes into the array it is given
 * and returns that same array, so the caller's src is changed.
 */
package com.solvemex.rxretrofit.codec;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class XorCipher {
    public static byte[] xorEncrypt(String key, byte[] src) {
        if (Build.VERSION.SDK_INT >= 19) {
            return xorInPlace(key.getBytes(StandardCharsets.UTF_8), src);
        }
        try {
            return xorInPlace(key.getBytes("UTF-8"), src);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return xorInPlace(key.getBytes(), src);
        }
    }

    public static byte[] toUtf8Bytes(String text) {
        if (Build.VERSION.SDK_INT >= 19) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text.getBytes();
        }
    }

    /**
     * Key bytes repeat by index modulo the key length: a 3-byte key applies its bytes 0,1,2,0,1,…
     * across the data. The key must hold at least one byte for the modulo to work.
     */
    private static byte[] xorInPlace(byte[] key, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return data;
    }
}

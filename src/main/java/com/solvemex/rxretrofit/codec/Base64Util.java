/*
 * Converts between bytes and Base64 text with Android's DEFAULT flags, whose output wraps lines
 * with newline characters.
 */
package com.solvemex.rxretrofit.codec;

import android.util.Base64;

public class Base64Util {
    public static String decodeBase64(byte[] input){
        // The decoded bytes become a String in the platform default charset, while encoding below
        // names UTF-8.
        return new String(Base64.decode(input, Base64.DEFAULT));
    }

    public static String encodeBase64(byte[] input) {
        try{
            return new String(Base64.encode(input, Base64.DEFAULT), "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only if the charset lookup throws; callers then get an empty string, not null.
        return "";
    }
}

/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 uppercase hex characters. A null input,
 * or any exception in hashing, gives null.
 */
package com.solvemex.driver_common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    public static final String md5Hex(String string) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'
        };
        try {
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte tmp[] = md5.digest();
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // Each byte gives two characters, high half first. The mask after the shift
                // removes sign-extended bits, so byte 0xAB gives "A" then "B".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Decodes a Base64 string with default flags into a Bitmap, giving null when the bytes are not a
 * decodable image.
 */
package com.solvemex.driver_common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapDecoder {

    public static Bitmap decodeBase64Bitmap(String base64String){
        byte[] imageBytes = Base64.decode(base64String,Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length);
    }
}

/*
 * Renders text into a QR code Bitmap with ZXing. createQrCode fixes the encoding options and
 * colours and passes them to encodeQrCode, which encodes the text into a bit matrix and paints
 * that matrix pixel by pixel.
 */
package com.solvemex.driver_common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * Uses UTF-8, error correction level H (the highest), a one-module quiet zone, and black
     * modules on white.
     */
    public static Bitmap createQrCode(String url,int width,int height) {
        return encodeQrCode(
                    url
                    ,width
                    ,height
                    ,"UTF-8"
                    ,ErrorCorrectionLevel.H.name()
                    ,"1"
                    ,Color.BLACK
                    ,Color.WHITE);
    }
    public static Bitmap encodeQrCode(
            String content
            ,int width
            ,int height
            ,String character_set
            ,String error_correction
            ,String margin
            ,int color_black
            ,int color_white
    ) {
        // Empty content or a negative size returns null instead of reaching the encoder.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        try {
            // Options are passed as strings, and an empty option is left out so the library
            // default applies.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(
                    content
                    , BarcodeFormat.QR_CODE
                    , width
                    ,height
                    , hints);
            // The pixel buffer is row-major: cell (x, y) lands at y * width + x, so with width 200
            // the cell (5, 2) is index 405.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            // ARGB_8888 keeps the given colours, alpha included.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}

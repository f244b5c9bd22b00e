/*
 * Shrinks an image file into a new JPEG in the app cache directory. It first reads only the bounds
 * and picks a whole-number sample factor from them. It then decodes the pixels at that factor and
 * writes them at the given quality. compressImage uses 480 by 800 at quality 30.
 */
package com.solvemex.driver_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

public class ImageCompressUtil {

    /**
     * Takes the larger of the rounded height and width ratios. A 3000-wide, 4000-high image
     * against 480 by 800 gives round(6.25)=6 and round(5)=5, so 6. The decoder rounds the factor
     * down to a power of two, so this acts as 4.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 按照一定比例压缩图片
     *
     * @param file 要压缩的图片文件
     * @return 压缩后的新文件
     */
    public static File compressImage(Context context, File file) {
        return compressImageToFile(context, file, 480, 800, 30);
    }

    /**
     * Returns a new JPEG in the cache dir. It returns null if the source is missing or cannot be
     * decoded, or the output cannot be written.
     */
    public static File compressImageToFile(Context context, File sourceFile,
                                            int reqWidth, int reqHeight,
                                            int quality) {
        if (sourceFile != null && sourceFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills only outWidth and outHeight and returns no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
            // Null when the file cannot be decoded as an image.
            if (bitmap == null) {
                return null;
            }
            // The file name is the current time in milliseconds.
            File newFile = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
            // Try-with-resources closes the stream on both the normal and the exception path.
            try (FileOutputStream fos = new FileOutputStream(newFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            } catch (IOException exception) {
                exception.printStackTrace();
                return null;
            }
            return newFile;
        }
        return null;
    }

}

/*
 * Saves a bitmap as a PNG named by date and time into a poly folder under DCIM and returns a file
 * path. From Android Q it inserts a MediaStore row, writes through the content resolver, clears
 * the pending flag and reads the path back through getPathFromUri. On older systems it writes the
 * file directly under a free name and broadcasts a media scan. It returns null for a null bitmap
 * or on a write failure.
 */
package com.solvemex.driver_common.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaveUtil {


    /**
     * Reads the DATA column of the first row. It returns "" when the query gives null or no rows.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = "";
        String[] projection = {MediaStore.Images.Media.DATA};
        ContentResolver resolver = context.getContentResolver();
        @SuppressLint("Recycle") Cursor cursor = resolver.query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int count = cursor.getCount();
                if (count > 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
            } finally {
                // The cursor is closed in finally, even if the column lookup throws.
                cursor.close();
            }
        }
        return path;
    }


    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap != null) {
            Long currentTime = System.currentTimeMillis();
            // The yyyyMMdd-HHmmss pattern gives one name per second.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
            String date = dateFormat.format(new Date(currentTime));
            String displayName = date + ".png";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                values.put(MediaStore.Images.Media.DESCRIPTION, displayName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/poly/");
                ContentResolver resolver = context.getContentResolver();
                // The new row's Uri is both the write target and the key for the update below.
                Uri saveUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                try {
                    try (OutputStream outputStream = resolver.openOutputStream(saveUri)) {
                        // A false return from compress becomes an IOException, so the same catch
                        // returns null.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                            throw new IOException("Failed to compress");
                        }
                    }
                    // Clearing first means only IS_PENDING and DATE_EXPIRES are updated;
                    // IS_PENDING 0 marks the item as finished.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
                    resolver.update(saveUri, values, null, null);

                    // Path read back from the DATA column, or "" if the lookup finds nothing.
                    return getPathFromUri(context, saveUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                File albumPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "poly");
                //如果是不存在的路径,就进行创建文件夹
                if (!albumPath.exists()) {
                    albumPath.mkdir();
                }

                File file = new File(albumPath, date + ".png");
                //如果该路径文件已经存在
                int count = 1;
                // Adds a counter before the extension until the name is free: date.png, then
                // date.1.png, then date.2.png.
                while (file.exists()) {
                    file = new File(albumPath, date + "." + count + ".png");
                    count++;

                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    //相册刷新
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return file.getAbsolutePath();
            }


        }
        return null;
    }
}

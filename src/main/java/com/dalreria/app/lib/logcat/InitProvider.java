/*
 * Hooks crash and logcat setup into app startup through a ContentProvider, whose onCreate the
 * platform runs when the process starts, before Application.onCreate. The provider serves no data,
 * so its type, query, insert, update and delete calls return only null or zero.
 */
package com.dalreria.app.lib.logcat;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import app.meta.MetaDataUtils;
import com.dalreria.app.lib.crash.CrashHandler;

public final class InitProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            LogcatInitializer.init(context.getApplicationContext());
            // CrashHandler needs the Application itself. With any other context, logcat is still
            // initialised, but crash handling is skipped and a toast tells the user.
            if (context instanceof Application) {
                boolean uploadLogcat = MetaDataUtils.Companion.getMetaBoolean("UPLOADLOGCAT", context);
                CrashHandler.Companion.getInstance().init((Application) context, uploadLogcat);
            } else {
                Toast.makeText(context, "参数错误，无法启动 Logcat", Toast.LENGTH_LONG).show();
            }
        }
        // True reports the provider as loaded even when setup was skipped.
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

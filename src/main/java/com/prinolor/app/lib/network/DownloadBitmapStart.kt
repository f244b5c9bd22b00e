/*
 * Logs a fixed start message for bitmap downloads under HttpSend.
 */
package com.prinolor.app.lib.network

import android.util.Log

internal object DownloadBitmapStart : () -> Unit {
    override fun invoke() {
        Log.d(HttpUtils.getLogTag(), "开始回调")
    }
}

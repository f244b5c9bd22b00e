/*
 * Logs a fixed end message for bitmap downloads under HttpSend.
 */
package com.prinolor.app.lib.network

import android.util.Log

internal object DownloadBitmapEnd : () -> Unit {
    override fun invoke() {
        Log.d(HttpUtils.getLogTag(), "结束回调")
    }
}

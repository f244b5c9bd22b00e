/*
 * Error callback for bitmap downloads: a throwable whose message contains "was cancelled" is only
 * logged. Any other throwable goes to the optional listener as ApiException.
 */
package com.prinolor.app.lib.network

import android.graphics.Bitmap
import android.util.Log
import com.prinolor.app.lib.network.callback.HttpCallback
import com.prinolor.app.lib.network.exception.ApiException

internal class DownloadBitmapErrorHandler(private val listener: HttpCallback<Bitmap?>?) :
    (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            if (it.localizedMessage.orEmpty().contains("was cancelled").not()) {
                listener?.onError(ApiException(it))
            }
            Log.d(HttpUtils.getLogTag(), "异常")
        }
    }

/*
 * Error callback for resumable downloads: it passes failures to the listener as ApiException,
 * except cancellations when no ViewModel was supplied.
 */
package com.prinolor.app.lib.network

import android.util.Log
import androidx.lifecycle.ViewModel
import com.prinolor.app.lib.network.callback.HttpCallback
import com.prinolor.app.lib.network.exception.ApiException

internal class BreakpointDownloadErrorHandler(
    private val model: ViewModel?,
    private val listener: HttpCallback<String?>?
) :
    (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // A null message becomes empty, so it does not count as a cancellation and still
            // reaches onError.
            if (model == null && it.localizedMessage.orEmpty().contains("was cancelled")) {
                Log.d(HttpUtils.getLogTag(), "异常")
                return
            }
            listener?.onError(ApiException(it))
            Log.d(HttpUtils.getLogTag(), "异常")
        }
    }

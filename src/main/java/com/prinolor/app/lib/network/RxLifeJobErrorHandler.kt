/*
 * Error hook for keyed jobs: errors go to the listener, except "Job was cancelled" when
 * isViewModel is true, which is only logged.
 */
package com.prinolor.app.lib.network

import android.util.Log
import com.prinolor.app.lib.network.callback.HttpListener
import com.prinolor.app.lib.network.exception.ApiException

internal class RxLifeJobErrorHandler(
    private val isViewModel: Boolean,
    private val listener: HttpListener<String?>?
) :
    (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            if ((isViewModel && it.localizedMessage != "Job was cancelled") || isViewModel.not()) {
                listener?.onError(ApiException(it))
            }
            Log.d(HttpUtils.getLogTag(), "异常")
        }
    }

/*
 * Logs a fixed start message under the shared HttpSend tag.
 */
package com.prinolor.app.lib.network

import android.util.Log

internal object BreakpointDownloadStart : () -> Unit {
    override fun invoke() {
        Log.d(HttpUtils.getLogTag(), "开始回调")
    }
}

/*
 * Logs a fixed end message under the shared HttpSend tag.
 */
package com.prinolor.app.lib.network

import android.util.Log

internal object BreakpointDownloadEnd : () -> Unit {
    override fun invoke() {
        Log.d(HttpUtils.getLogTag(), "结束回调")
    }
}

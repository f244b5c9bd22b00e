/*
 * Logs a fixed start message for keyed jobs under HttpSend.
 */
package com.prinolor.app.lib.network

import android.util.Log

internal object RxLifeJobStart : () -> Unit {
    override fun invoke() {
        Log.d(HttpUtils.getLogTag(), "开始回调")
    }
}

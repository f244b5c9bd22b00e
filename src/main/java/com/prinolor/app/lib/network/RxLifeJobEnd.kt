/*
 * Job completion hook: it removes its key from the shared active-job map, then logs the end.
 */
package com.prinolor.app.lib.network

import android.util.Log

internal class RxLifeJobEnd(private val key: String) : () -> Unit {
    override fun invoke() {
        if (HttpUtils.getActiveJobs().containsKey(key)) {
            HttpUtils.getActiveJobs().remove(key)
        }
        Log.d(HttpUtils.getLogTag(), "结束回调")
    }
}

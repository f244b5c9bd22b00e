/*
 * Static entry points for network calls built on RxHttp and RxLifeScope. Each download launches a
 * coroutine with four lambdas: the request, an error handler that hides cancellation messages, and
 * two logging callbacks. activeJobs is one process-wide map from string key to Job. RxLifeJobTask
 * uses it to cancel an earlier job under the same key, and RxLifeJobEnd removes the key when a job
 * finishes.
 */
package com.prinolor.app.lib.network

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope
import com.telvirel.coroutine.RxLifeScope
import com.prinolor.app.lib.network.callback.HttpCallback
import com.prinolor.app.lib.network.exception.ApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import rxhttp.toBitmap
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class HttpUtils {

    companion object {
        /**
         * getActiveJobs returns this map itself, so every reader and writer shares one instance.
         */
        private var activeJobs: MutableMap<String, Job> = mutableMapOf()

        fun getActiveJobs() = activeJobs
        fun getLogTag() = "HttpSend"

        /**
         * 下载图片
         */
        fun downloadBitmap(path: String, listener: HttpCallback<Bitmap?>) {
            // Runs in a new RxLifeScope rather than a ViewModel scope. Errors whose message
            // contains "was cancelled" are not reported.
            RxLifeScope().launch(
                {
                    val bitmap = RxHttp.get(path)
                        .toBitmap()
                        .await()
                    listener.onNext(bitmap)
                }, {
                    if (it.localizedMessage.orEmpty().contains("was cancelled").not()) {
                        listener.onError(ApiException(it))
                    }
                    Log.d(getLogTag(), "异常")
                }, {
                    Log.d(getLogTag(), "开始回调")
                }, {
                    Log.d(getLogTag(), "结束回调")
                }

            )
        }

        /**
         * 下载文件
         * @param model ViewModel
         * @param savePath 下载路径
         * @param listener HttpCallback<String?> 下载回调
         */
        fun downloadFile(
            model: ViewModel?,
            path: String,
            savePath: String,
            listener: HttpCallback<String?>
        ) {
            // With a ViewModel, its rxLifeScope runs the download; with null, a new RxLifeScope is
            // created.
            val builder: RxLifeScope = model?.rxLifeScope ?: RxLifeScope()
            builder.launch(
                {
                    RxHttp.get(path)
                        .toDownload(savePath, Dispatchers.Main) { progress ->
                            listener.onProgress(progress.progress, progress.currentSize, progress.totalSize)
                        }.await()
                    listener.onNext(savePath)
                }, {
                    // This is an exact match: only "Job was cancelled" is suppressed, and a null
                    // message still goes to onError.
                    if (it.localizedMessage != "Job was cancelled") {
                        listener.onError(ApiException(it))
                    }
                    Log.d(getLogTag(), "异常")
                }, {
                    Log.d(getLogTag(), "开始回调")
                }, {
                    Log.d(getLogTag(), "结束回调")
                }
            )
        }

        /**
         * Passes the base url, timeout, retry count and flag straight to HttpConfig.init.
         */
        fun setRequestOptions(url: String, timeout: Long, retryCount: Int, flag: Boolean) {
            HttpConfig.init(url, timeout, retryCount, flag)
        }
    }
}

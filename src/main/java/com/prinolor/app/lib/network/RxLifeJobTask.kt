/*
 * Sends a keyed request and passes the response body, as a string, to onSuccess. When isDisposable
 * is true, a job already stored under the same key in the HttpUtils active-job map is cancelled
 * and removed first. builder.build() runs before toStr() awaits the response.
 */
package com.prinolor.app.lib.network

import com.prinolor.app.lib.network.callback.HttpListener
import rxhttp.toStr
import rxhttp.wrapper.param.RxHttp

/**
 * @param rxHttp RxHttp 请求参数配置
 * @param builder RequestBuilder 请求构建
 * @param listener HttpListener<String?>  请求回调
 */
internal class RxLifeJobTask(
    private val isDisposable: Boolean,
    private val key: String,
    private val builder: RequestBuilder,
    private val rxHttp: RxHttp,
    private val listener: HttpListener<String?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (isDisposable) {// 可以取消
            // key存在 获取对应的job 进行取消
            if (HttpUtils.getActiveJobs().containsKey(key)) {
                HttpUtils.getActiveJobs()[key]?.cancel() ?: throw NullPointerException()
                HttpUtils.getActiveJobs().remove(key)
            }
        }
        builder.build()
        val str = rxHttp.toStr().await()
        listener.onSuccess(str)
    }
}

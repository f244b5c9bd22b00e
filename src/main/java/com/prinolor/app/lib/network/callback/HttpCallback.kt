package com.prinolor.app.lib.network.callback

/**
 * 下载回调：onProgress 报告进度，onNext 交付结果，onError 报告失败
 */
interface HttpCallback<out T> {
    fun onNext(t: @UnsafeVariance T)

    fun onError(throwable: Throwable)

    /**
     * @param progress 百分比 0-100
     * @param currentSize 已下载字节数
     * @param totalSize 总字节数，未知时为 -1
     */
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)
}

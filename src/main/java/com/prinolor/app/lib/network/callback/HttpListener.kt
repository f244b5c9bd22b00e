/*
 * @UnsafeVariance lets the covariant T appear as onSuccess's parameter.
 */
package com.prinolor.app.lib.network.callback

/**
 * 请求回调：onSuccess 交付响应，onError 报告失败
 */
interface HttpListener<out T> {
    fun onSuccess(t: @UnsafeVariance T)

    fun onError(throwable: Throwable)
}

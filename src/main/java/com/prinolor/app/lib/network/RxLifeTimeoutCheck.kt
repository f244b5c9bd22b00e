/*
 * Returns true only for TimeoutCancellationException, such as one thrown by withTimeout; any other
 * throwable, for example an IOException, gives false.
 */
package com.prinolor.app.lib.network

import kotlinx.coroutines.TimeoutCancellationException

/**
 * 超时判断
 */
internal object RxLifeTimeoutCheck : suspend (Throwable) -> Boolean {
    override suspend fun invoke(throwable: Throwable): Boolean {
        return throwable is TimeoutCancellationException
    }
}

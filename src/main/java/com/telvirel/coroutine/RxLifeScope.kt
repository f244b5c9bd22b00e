/*
 * Wraps a main-thread coroutine scope whose jobs end when close runs, either called by hand or on
 * a chosen lifecycle event. launch runs a block between start and finally callbacks and reports
 * failures to onError.
 */
package com.telvirel.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * RxLifeScope 可在任意 Lifecycle 的生命周期事件到来时解除订阅
 */
class RxLifeScope : Closeable {
    /**
     * SupervisorJob keeps one failed child from cancelling the others; Main.immediate starts
     * bodies at once when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * 手动调用 close() 解除订阅
     */
    constructor()
    constructor(lifecycle: Lifecycle, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) : this() {
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only the chosen event, ON_DESTROY by default, closes the scope; the observer
                // then removes itself.
                if (lifeEvent == event) {
                    close()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * @param block 协程运行体
     * @param onError 异常回调,已排除协程取消异常
     * @param onStart 协程开始回调
     * @param onFinally 协程完成回调
     * @return Job
     */
    fun launch(
        block: (suspend CoroutineScope.() -> Unit),
        onError: ((Throwable) -> Unit)?,
        onStart: (() -> Unit)?,
        onFinally: (() -> Unit)?
    ): Job = scope.launch {
        try {
            // coroutineScope waits for children launched inside block and rethrows their failures
            // here, where the catch sees them.
            coroutineScope {
                onStart?.invoke()
                block()
            }
        } catch (e: Throwable) {
            // After close the coroutine is inactive, so the cancellation is printed instead of
            // reaching onError.
            if (onError != null && isActive) {
                try {
                    onError.invoke(e)
                } catch (callbackError: Throwable) {
                    callbackError.printStackTrace()
                }
            } else {
                e.printStackTrace()
            }
        } finally {
            // Runs after success, failure and cancellation alike.
            onFinally?.invoke()
        }
    }

    override fun close() {
        scope.cancel()
    }
}

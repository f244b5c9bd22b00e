package com.prinolor.app.lib.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins

class HttpConfig {

    companion object {

        //http请求地址配置
        var baseUrl: String? = null

        fun setRetryCount(retryCount: Int) {}

        fun setTimeout(timeOut: Long) {}

        private fun buildClient(timeout: Long): OkHttpClient {

            val builder = OkHttpClient.Builder()
            // The same timeout value goes to all three builder calls.
            builder
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)

            return builder.build()
        }


        fun init(
            baseUrl: String,
            connectTimeout: Long,
            retryCount: Int,
            isDebug: Boolean
        ) {
            // When RxHttpPlugins.isInit() is true, init returns at once, leaving baseUrl and any client unchanged.
            if (RxHttpPlugins.isInit()) return
            this.baseUrl = baseUrl
            setTimeout(connectTimeout)
            setRetryCount(retryCount)

            // Positive timeouts build a client using that value in seconds; zero or negative only
            // sets the debug flag.
            if (connectTimeout > 0) {
                try {
                    RxHttpPlugins.init(
                        buildClient(connectTimeout),
                        isDebug
                    )
                } catch (ignored: IllegalArgumentException) {
                }

            } else {
                RxHttpPlugins.setDebug(isDebug)
            }
        }
    }

}

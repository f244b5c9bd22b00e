/*
 * Single-method interface, so a Kotlin lambda can serve as one.
 */
package com.prinolor.app.lib.network

/**
 * 请求构建：在请求发出前调用一次，用来设置请求参数
 */
fun interface RequestBuilder {
    fun build()
}

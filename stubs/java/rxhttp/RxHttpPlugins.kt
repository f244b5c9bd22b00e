// Stand-in for RxHttp's rxhttp.RxHttpPlugins (RxHttp is not served): holds the OkHttpClient every
// RxHttp request uses.
package rxhttp

import okhttp3.OkHttpClient

object RxHttpPlugins {
    private var client: OkHttpClient? = null

    private var debug: Boolean = false

    @JvmStatic
    fun isInit(): Boolean = client != null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient, debug: Boolean) {
        client = okHttpClient
        this.debug = debug
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun isDebug(): Boolean = debug

    /** The client set by init, or a default one made on first use. */
    @JvmStatic
    fun getOkHttpClient(): OkHttpClient {
        return client ?: OkHttpClient().also { client = it }
    }
}

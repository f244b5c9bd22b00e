// Stand-in for RxHttp's rxhttp.wrapper.param.RxHttp (RxHttp is not served): a GET request
// description run by the await helpers in rxhttp/Await.kt over OkHttp.
package rxhttp.wrapper.param

import okhttp3.Request
import rxhttp.RxHttpPlugins

class RxHttp private constructor(val url: String) {
    /** First byte to ask for; 0 asks for the whole body. */
    var rangeStart: Long = 0
        private set

    /**
     * Asks only for the bytes from startIndex on (a Range header), to resume a download.
     */
    fun setRangeHeader(startIndex: Long, connectLastProgress: Boolean): RxHttp {
        rangeStart = if (startIndex < 0) 0 else startIndex
        return this
    }

    fun buildRequest(): Request {
        val builder = Request.Builder().url(url).get()
        if (rangeStart > 0) {
            builder.header("Range", "bytes=$rangeStart-")
        }
        return builder.build()
    }

    fun newCall() = RxHttpPlugins.getOkHttpClient().newCall(buildRequest())

    companion object {
        @JvmStatic
        fun get(url: String): RxHttp = RxHttp(url)
    }
}

// Stand-in for RxHttp's coroutine helpers (RxHttp is not served): toStr, toBitmap and toDownload
// run the request on the IO dispatcher with OkHttp when await() is called.
package rxhttp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext

interface IAwait<T> {
    suspend fun await(): T
}

private fun Response.bodyOrThrow(): okhttp3.ResponseBody {
    if (!isSuccessful) {
        close()
        throw IOException("HTTP ${code()} ${message()}")
    }
    return body() ?: throw IOException("empty body")
}

fun RxHttp.toStr(): IAwait<String> = object : IAwait<String> {
    override suspend fun await(): String = withContext(Dispatchers.IO) {
        newCall().execute().use { it.bodyOrThrow().string() }
    }
}

fun RxHttp.toBitmap(): IAwait<Bitmap> = object : IAwait<Bitmap> {
    override suspend fun await(): Bitmap = withContext(Dispatchers.IO) {
        newCall().execute().use { response ->
            val bytes = response.bodyOrThrow().bytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                ?: throw IOException("not an image: $url")
        }
    }
}

/**
 * Saves the body to destPath and returns destPath. With a range set (setRangeHeader) and a 206
 * answer the bytes are appended to the file; otherwise the file is written anew. progress, if
 * given, runs in context (or the caller's context) each time the percentage grows.
 */
fun RxHttp.toDownload(
    destPath: String,
    context: CoroutineContext? = null,
    progress: (suspend (Progress) -> Unit)? = null
): IAwait<String> = object : IAwait<String> {
    override suspend fun await(): String {
        val callerContext = kotlin.coroutines.coroutineContext
        withContext(Dispatchers.IO) {
            newCall().execute().use { response ->
                val body = response.bodyOrThrow()
                val append = rangeStart > 0 && response.code() == 206
                val offset = if (append) rangeStart else 0L
                val length = body.contentLength()
                val total = if (length < 0) -1L else length + offset
                val file = File(destPath)
                file.parentFile?.mkdirs()
                var done = offset
                var lastPercent = -1
                body.byteStream().use { input ->
                    FileOutputStream(file, append).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            done += read
                            val percent = if (total > 0) (done * 100 / total).toInt() else 0
                            if (progress != null && percent > lastPercent) {
                                lastPercent = percent
                                val p = Progress(percent, done, total)
                                withContext(context ?: callerContext) { progress(p) }
                            }
                        }
                    }
                }
            }
        }
        return destPath
    }
}

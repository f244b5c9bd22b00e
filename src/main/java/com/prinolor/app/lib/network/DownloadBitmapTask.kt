/*
 * Fetches the image at path with a GET, awaits it as a Bitmap and passes it to onNext; failures
 * propagate to the caller.
 */
package com.prinolor.app.lib.network

import android.graphics.Bitmap
import com.prinolor.app.lib.network.callback.HttpCallback
import rxhttp.toBitmap
import rxhttp.wrapper.param.RxHttp

internal class DownloadBitmapTask(
    private val path: String,
    private val listener: HttpCallback<Bitmap?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val bitmap = RxHttp.get(path)
            .toBitmap()
            .await()
        listener.onNext(bitmap)
    }
}

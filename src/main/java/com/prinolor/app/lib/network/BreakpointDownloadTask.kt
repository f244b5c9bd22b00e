/*
 * Resumes a GET download into savePath from the byte count already on disk. It reports progress,
 * and then the saved path, to the optional listener.
 */
package com.prinolor.app.lib.network

import com.prinolor.app.lib.network.callback.HttpCallback
import kotlinx.coroutines.Dispatchers
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp
import java.io.File

/**
 * 断点续传
 */
internal class BreakpointDownloadTask(
    private val savePath: String,
    private val path: String,
    private val listener: HttpCallback<String?>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // File.length() is 0 for a missing file, so a fresh download starts at byte 0, and a
        // 1024-byte partial file resumes at byte 1024.
        val startPos = File(savePath).length()
        RxHttp.get(path)
            .setRangeHeader(startPos, true)
            .toDownload(savePath, Dispatchers.Main) { progress ->
                listener?.onProgress(progress.progress, progress.currentSize, progress.totalSize)
            }.await()
        listener?.onNext(savePath)
    }
}

// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress (RxHttp is not served): how far a
// download has come.
package rxhttp.wrapper.entity

class Progress(
    /** Percent done, 0 to 100. */
    val progress: Int,
    /** Bytes received so far (counting bytes already on disk when resuming). */
    val currentSize: Long,
    /** Total bytes, or -1 when the server does not say. */
    val totalSize: Long
)

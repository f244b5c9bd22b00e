/*
 * Sends WeChat share requests through one shared instance: init creates the SDK handle, shareImage
 * or shareWebpage wraps the content in a media object, and send builds the request from a
 * ShareBean before sendRequest hands it to the SDK. init must run before any share, because the
 * context and API handle are lateinit. A flag lets one send through per shareImage or shareWebpage
 * call. Thumbnails are re-encoded as JPEG near a 32 KB target, and the source bitmap is then
 * recycled.
 */
package com.bririvik.app.lib.wxshare

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * @description: 微信分享
 */
class WxShareManager {
    private lateinit var mContext: Context
    private lateinit var api: IWXAPI
    /**
     * Cleared by send after each request and set again by shareImage, shareWebpage or
     * setShareEnabled; while it is false, send does nothing.
     */
    private var enabled = true

    companion object {
        private var instance: WxShareManager? = null

        /**
         * 获得单例
         */
        fun getInstance(): WxShareManager {
            // Checked again inside the lock, so two threads that both saw null still create only
            // one instance.
            if (instance == null) {
                synchronized(WxShareManager::class.java) {
                    if (instance == null) {
                        setInstance(WxShareManager())
                    }
                }
            }
            return instance!!
        }

        /**
         * 设置Instance
         */
        private fun setInstance(instance: WxShareManager?) {
            WxShareManager.instance = instance
        }
    }

    /**
     * 初始化
     */
    fun init(context: Context,appid:String?) {
        this.mContext = context
        api = WXAPIFactory.createWXAPI(mContext, appid)
    }

    /**
     * 发送分享消息
     */
    fun send(bean: ShareBean?, iMediaObject: WXMediaMessage.IMediaObject?, transaction: String?) {
        if (bean == null || iMediaObject == null) {
            return
        }
        if (!enabled) {
            return
        }
        val req = SendMessageToWX.Req()
        val msg = WXMediaMessage(iMediaObject)
        req.transaction = generateTransaction(transaction)
        // The bean's shareType is passed unchanged as the SDK scene value.
        req.scene = bean.shareType
        msg.title = bean.shareTitle
        msg.description = bean.description
        if (bean.thumbData != null) {
            // compressBitmap recycles the bean's bitmap, so it can't be drawn or shared again
            // after this call.
            msg.thumbData = compressBitmap(bean.thumbData!!)
        }
        req.message = msg
        sendRequest(req)
        enabled = false
    }

    /**
     * 发送请求
     * @param req
     */
    fun sendRequest(req: BaseReq?) {
        if (api != null && req != null) {
            api!!.sendReq(req)
        } else {
            Toast.makeText(this.mContext, "微信分享初始化失败", Toast.LENGTH_LONG).show()
        }
    }

    fun setShareEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * 分享图片
     * @param bitmap
     * @param bean
     */
    fun shareImage(bitmap: Bitmap?, bean: ShareBean?) {
        if (bitmap == null) {
            return
        }
        // Re-enables sending, so every explicit share call goes through even after an earlier
        // send.
        enabled = true
        send(bean, WXImageObject(bitmap), "img")
    }

    /**
     * 分享网页
     * @param url
     * @param bean
     */
    fun shareWebpage(url: String?, bean: ShareBean?) {
        enabled = true
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        send(bean, webpage, "webpage")
    }

    /**
     * 压缩 BitMap 到指定大小
     * @param bitmap
     * @return
     */
    fun compressBitmap(bitmap: Bitmap): ByteArray {
        val maxSize = 1024 * 32 // 缩略图目标大小 32kb
        val baos = ByteArrayOutputStream()
        // Encoding starts at full quality, and that output is returned as it is if it already fits
        // in 32 KB.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        if (baos.size() > maxSize) {
            baos.reset()
            // If quality 0 still gives 32 KB or more, that quality-0 output is what gets returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos)
            if (baos.size() < maxSize) {
                var min = 0
                var max = 100
                var compress = 0
                // This is a binary search on JPEG quality that assumes size grows with quality. If
                // qualities up to 60 fit, the probes are 50, 75, 62, 56, 59 and 60, which leaves
                // the buffer holding the quality-60 output.
                while (min < max) {
                    compress = (min + max) / 2
                    baos.reset()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compress, baos)
                    if (baos.size().toLong() == maxSize.toLong()) {
                        break
                    } else if (baos.size() > maxSize) {
                        max = compress - 1
                    } else {
                        min = compress + 1
                    }
                }
                // When the last probe was too large, the buffer holds that oversized output, so it
                // is re-encoded at the highest quality already known to fit.
                if (max == compress - 1) {
                    baos.reset()
                    // min only rises past a probe that fits, so min-1 is the best fitting quality
                    // seen; if no probe fit, it falls back to 0, which is already known to fit.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, maxOf(min - 1, 0), baos)
                }
            }
        }
        val bytes = baos.toByteArray()
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
        Log.d("WxShareManager", "大小：" + bytes.size)
        return bytes
    }

    /**
     * A null type gives the bare millisecond clock; otherwise the type is used as a prefix, as in
     * "img" followed by the milliseconds.
     */
    private fun generateTransaction(type: String?): String {
        return when (type) {
            null -> System.currentTimeMillis().toString()
            else -> type + System.currentTimeMillis()
        }
    }
}

/*
 * Carries the title, description, optional thumbnail and scene number that WxShareManager.send
 * copies into a share request.
 */
package com.bririvik.app.lib.wxshare

import android.graphics.Bitmap
import java.io.Serializable

open class ShareBean : Serializable {
    var shareTitle: String = ""
    var description: String = ""
    var thumbData: Bitmap? = null
    var shareType: Int = 0
}

/*
 * Holds a retry count of 0 and a debug level of 1 in a companion object, readable only through its
 * getters.
 */
package com.bririvik.app.lib.wxshare.config

class ShareConfig {
    companion object {
        private var retryCount = 0
        private var debugLevel = 1
        fun getRetryCount(): Int {
            return retryCount
        }
        fun getDebugLevel(): Int {
            return debugLevel
        }
    }
}

/*
 * Reads values from the app's manifest meta-data, fetched anew from the package manager on each
 * call. Missing data falls back to an empty string or false.
 */
package app.meta

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class MetaDataUtils {
    companion object {
        fun getMetaString(key: String, context: Context): String {
            val bundle = getMetaBundle(context)
            if (bundle != null) {
                // An absent key yields the empty-string default, so callers cannot tell a missing
                // key from an empty value.
                return bundle.getString(key, "")
            }
            return ""
        }

        /**
         * Returns null in two cases: when the application-info lookup throws, and when the
         * manifest declares no meta-data. The getters treat both the same.
         */
        fun getMetaBundle(context: Context): Bundle? {
            val mData: Bundle?
            try {
                val ai = context.packageManager
                    .getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                mData = ai.metaData
            } catch (e: Exception) {
                return null
            }
            return mData
        }

        fun getMetaBoolean(key: String, context: Context): Boolean {
            val bundle = getMetaBundle(context)
            if (bundle != null) {
                return bundle.getBoolean(key, false)
            }
            return false
        }
    }
}

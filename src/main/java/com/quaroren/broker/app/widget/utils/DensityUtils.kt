package com.quaroren.broker.app.widget.utils

import android.content.Context

object DensityUtils {
    /**
     * DP值转像素
     *
     * @param context  当前上下文
     * @param value    DP数值
     */
    fun dp2px(context: Context, value: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest: 3dp at density 2.75 is 8.25, giving 8px.
        return (value * scale + 0.5f).toInt()
    }
}

/*
 * Converts between dp, sp and pixels with the context's display metrics. dp uses density, and sp
 * uses scaledDensity, which includes the user's font scale.
 */
package com.zenrelor.xavi.weefine.utils

import android.content.Context

/**
 * dp and sp to pixels and back, each rounded to the nearest whole value.
 */
object ScreenUtil {

    fun dp2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds the result: 2.5 dp at density 3 gives 7.5 + 0.5,
        // which becomes 8.
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun px2dp(context: Context, pxValue: Float): Int {
        return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun sp2px(context: Context, spValue: Float): Int {
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun px2sp(context: Context, pxValue: Float): Int {
        return (pxValue / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}

/*
 * Converts dp to pixels and reads the screen size, all from the context's current display metrics.
 */
package com.zenrelor.xavi.weefine.utils

import android.content.Context

/**
 * Sizes in pixels for the current display. Static for the Java callers (pops, seek bars).
 */
object DpPxUtils {

    /** Rounds to the nearest pixel: 89 dp at density 3 gives 267 px. */
    @JvmStatic
    fun dp2Px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        // Read on every call, so the value matches the resources' metrics at that moment.
        return context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}

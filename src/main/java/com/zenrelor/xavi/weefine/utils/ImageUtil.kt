/*
 * Formats a latitude and longitude for display and stamps a watermark bitmap onto a photo. convert
 * builds the text for each coordinate through toDms. createWaterMaskRightTop draws onto a new
 * bitmap and leaves src untouched.
 */
package com.zenrelor.xavi.weefine.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import kotlin.math.abs
import kotlin.math.roundToLong

object ImageUtil {

    /**
     * Position as degrees, minutes and whole seconds with its hemisphere, for example 22.5444,
     * 113.9367 gives N22°32'40" E113°56'12".
     */
    fun convert(lat: Double, lng: Double): String {
        // Zero counts as N or E. The sign goes into the letter and toDms drops it.
        return (if (lat < 0) "S" else "N") + toDms(lat) + " " + (if (lng < 0) "W" else "E") + toDms(lng)
    }

    private fun toDms(value: Double): String {
        // Rounded once in whole seconds, so 59.6" carries into the minutes instead of showing 60".
        val seconds = (abs(value) * 3600).roundToLong()
        // Example: 22.5444 becomes 81160 seconds, which splits into 22°, 32' and 40".
        return "${seconds / 3600}°${seconds % 3600 / 60}'${seconds % 60}\""
    }

    /**
     * A copy of src with mark drawn in its top right corner, paddingRight and paddingTop dp in from
     * the edges.
     */
    fun createWaterMaskRightTop(
        context: Context,
        src: Bitmap,
        mark: Bitmap,
        paddingRight: Int,
        paddingTop: Int
    ): Bitmap {
        // The copy is always ARGB_8888 at src's size, whatever config src itself uses.
        val result = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        canvas.drawBitmap(
            mark,
            (src.width - mark.width - DpPxUtils.dp2Px(context, paddingRight)).toFloat(),
            DpPxUtils.dp2Px(context, paddingTop).toFloat(),
            null
        )
        return result
    }
}

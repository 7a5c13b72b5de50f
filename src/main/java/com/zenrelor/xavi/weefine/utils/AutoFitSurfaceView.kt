/*
 * Sizes a camera preview SurfaceView to a fixed aspect ratio. setAspectRatio stores width over
 * height, fixes the buffer to that size and requests a new layout. onMeasure reads the stored
 * ratio on every measure pass.
 */
package com.zenrelor.xavi.weefine.utils

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

/**
 * A SurfaceView that keeps the aspect ratio given to setAspectRatio and fills the space it gets,
 * cropping the side that overflows. Until a ratio is set it measures like a plain SurfaceView.
 */
class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    private var aspectRatio = 0f

    /** Ratio width / height of the camera output; the surface buffer takes that size. */
    fun setAspectRatio(width: Int, height: Int) {
        // height must be non-zero, because 0 makes the float division give Infinity or NaN.
        aspectRatio = width.toFloat() / height.toFloat()
        holder.setFixedSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
            return
        }
        // The ratio is taken along the view's long side, so a 4:3 output in a portrait view is
        // 3:4. Example: 1600x900 with 4:3 gives 1600x1200.
        val ratio = if (width > height) aspectRatio else 1f / aspectRatio
        // If the offered width is narrower than the height implies at this ratio, the height is
        // kept and the width grows. Otherwise the width is kept and the height grows. Example:
        // 900x1600 with 4:3 gives ratio 0.75, and since 900 is less than 1200 the result is
        // 1200x1600.
        if (width < height * ratio) {
            setMeasuredDimension((height * ratio).roundToInt(), height)
        } else {
            setMeasuredDimension(width, (width / ratio).roundToInt())
        }
    }
}

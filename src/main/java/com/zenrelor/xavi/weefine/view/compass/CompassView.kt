/*
 * setAzimuth is the only moving part. On each call it walks the inflated children and sets their
 * pivot and rotation, leaving the heading indicator untouched.
 */
package com.zenrelor.xavi.weefine.view.compass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrelor.xavi.weefine.databinding.CompassViewBinding

/**
 * The dial of frag_compass. It holds compass_view's roots and turns the rose with its labels
 * against the azimuth, so the fixed heading indicator points at the heading.
 */
class CompassView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so compass_view's top views become direct children of
     * this layout, which setAzimuth walks.
     */
    private val binding = CompassViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Set through app:azimuth in frag_compass; null (no model yet) shows north. */
    fun setAzimuth(azimuth: Azimuth?) {
        val rotation = -(azimuth?.degrees ?: 0f)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === binding.deviceHeadingIndicator) continue
            // Each child turns about the dial's centre, not its own.
            child.pivotX = width / 2f - child.left
            child.pivotY = height / 2f - child.top
            child.rotation = rotation
        }
    }
}

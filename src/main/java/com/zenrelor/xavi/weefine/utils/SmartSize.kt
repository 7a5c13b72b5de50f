/*
 * Holds a camera size as android.util.Size together with its long and short sides, fixed at
 * construction. toString prints the long side first.
 */
package com.zenrelor.xavi.weefine.utils

import android.util.Size
import kotlin.math.max
import kotlin.math.min

/**
 * A size that also knows its long and short side, so sizes compare whatever their orientation:
 * 1080x1920 and 1920x1080 both have long 1920 and short 1080.
 */
class SmartSize(width: Int, height: Int) {
    val size = Size(width, height)
    val long = max(width, height)
    val short = min(width, height)
    override fun toString() = "SmartSize(${long}x${short})"
}

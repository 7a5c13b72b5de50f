/*
 * Lets MathUtils choose the axis remapping for each screen rotation.
 */
package com.zenrelor.xavi.weefine.view.compass

/** The screen rotation the azimuth is taken for, one per Surface.ROTATION_* value. */
enum class DisplayRotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}

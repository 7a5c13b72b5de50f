/*
 * Wraps a compass heading in degrees, normalised once at construction. The rounded value and the
 * direction label are derived from that. plus returns a new Azimuth, so adding an offset such as a
 * declination keeps the result in range.
 */
package com.zenrelor.xavi.weefine.view.compass

import androidx.annotation.StringRes
import com.zenrelor.xavi.weefine.R
import kotlin.math.roundToInt

/** The eight directions, each centred on its own 45° sector, starting at north. */
private val CARDINAL_DIRECTIONS = intArrayOf(
    R.string.cardinal_direction_north,
    R.string.cardinal_direction_northeast,
    R.string.cardinal_direction_east,
    R.string.cardinal_direction_southeast,
    R.string.cardinal_direction_south,
    R.string.cardinal_direction_southwest,
    R.string.cardinal_direction_west,
    R.string.cardinal_direction_northwest
)

/**
 * A heading in degrees clockwise from north, normalised to [0, 360): -90 gives 270, 450 gives 90.
 */
class Azimuth(rawDegrees: Float) {

    // Two steps are needed because Kotlin's % keeps the sign of the dividend: -90 % 360 is -90,
    // and adding 360 gives 270.
    val degrees: Float = (rawDegrees % 360f + 360f) % 360f

    /** Whole degrees for the status text; 359.6 rounds to 0, not 360. */
    val roundedDegrees: Int
        get() = degrees.roundToInt() % 360

    /** The string id of the direction the heading lies in, e.g. east for 67.5 up to 112.5. */
    @get:StringRes
    val cardinalDirection: Int
        get() = CARDINAL_DIRECTIONS[((degrees + 22.5f) / 45f).toInt() % 8]

    operator fun plus(degrees: Float): Azimuth = Azimuth(this.degrees + degrees)
}

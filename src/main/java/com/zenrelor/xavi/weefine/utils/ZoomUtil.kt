/*
 * Gives the zoom bounds a camera allows, read from camera2 characteristics.
 */
package com.zenrelor.xavi.weefine.utils

import android.hardware.camera2.CameraCharacteristics

/**
 * Zoom range of a camera as a ratio, 1 being no zoom.
 */
object ZoomUtil {

    /**
     * Fixed at 1 for every camera; it is not read from the characteristics.
     */
    fun minZoom(): Float = 1.0f

    /** The camera's largest digital zoom; a camera that reports none gets minZoom. */
    fun maxZoom(characteristics: CameraCharacteristics): Float =
        characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: minZoom()
}

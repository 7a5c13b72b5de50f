package com.zenrelor.xavi.weefine.utils

import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import android.view.Display

/** Standard High Definition size for pictures and video */
var SIZE_1080P: SmartSize = SmartSize(1920, 1080)

/** Returns a [SmartSize] object for the given [Display] */
fun getDisplaySmartSize(display: Display): SmartSize {
    // getRealSize reports the full display, without subtracting system decorations.
    val outPoint = Point()
    display.getRealSize(outPoint)
    return SmartSize(outPoint.x, outPoint.y)
}

fun getDisplaySmartSize2(size: Size): SmartSize {
    return SmartSize(size.width, size.height)
}

/**
 * Returns the largest available PREVIEW size.
 */
inline fun <reified T> getPreviewOutputSize(
    display: Display,
    characteristics: CameraCharacteristics,
    targetClass: Class<T>,
    format: Int? = null
): Size {

    // Find which is smaller: screen or 1080p
    val screenSize = getDisplaySmartSize(display)
    // Caps at 1080p if either side reaches it: a 2400x1080 screen gives 1920x1080, while 1280x720
    // keeps 1280x720.
    val hdScreen = screenSize.long >= SIZE_1080P.long || screenSize.short >= SIZE_1080P.short
    val maxSize = if (hdScreen) SIZE_1080P else screenSize

    // If image format is provided, use it to determine supported sizes; else use target class
    val config = characteristics.get(
        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
    // These checks run only when JVM assertions are enabled; otherwise they are skipped.
    if (format == null) assert(StreamConfigurationMap.isOutputSupportedFor(targetClass))
    else assert(config.isOutputSupportedFor(format))
    // Sizes end up sorted largest area first. first() then picks the biggest that fits within
    // maxSize on both sides, and throws NoSuchElementException if none does.
    val allSizes = if (format == null)
        config.getOutputSizes(targetClass) else config.getOutputSizes(format)

    // Get available sizes and sort them by area from largest to smallest
    val validSizes = allSizes
        .sortedWith(Comparator { o1, o2 ->
            compareValues(
                o1.height
                        * o1.width, o2.width * o2.height
            )
        })
        .map { SmartSize(it.width, it.height) }
        .reversed()

    // Then, get the largest output size that is smaller or equal than our max size
    return validSizes.first { it.long <= maxSize.long && it.short <= maxSize.short }.size
}

/**
 * Same selection as getPreviewOutputSize, but the cap comes from the given Size instead of a
 * Display.
 */
inline fun <reified T> getPreviewOutputSize2(
    size: Size,
    characteristics: CameraCharacteristics,
    targetClass: Class<T>,
    format: Int? = null
): Size {

    // Find which is smaller: screen or 1080p
    val screenSize = getDisplaySmartSize2(size)
    val hdScreen = screenSize.long >= SIZE_1080P.long || screenSize.short >= SIZE_1080P.short
    val maxSize = if (hdScreen) SIZE_1080P else screenSize

    // If image format is provided, use it to determine supported sizes; else use target class
    val config = characteristics.get(
        CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
    if (format == null) assert(StreamConfigurationMap.isOutputSupportedFor(targetClass))
    else assert(config.isOutputSupportedFor(format))
    val allSizes = if (format == null)
        config.getOutputSizes(targetClass) else config.getOutputSizes(format)

    // Get available sizes and sort them by area from largest to smallest
    val validSizes = allSizes
        .sortedWith(Comparator { o1, o2 ->
            compareValues(
                o1.height
                        * o1.width, o2.width * o2.height
            )
        })
        .map { SmartSize(it.width, it.height) }
        .reversed()

    // Then, get the largest output size that is smaller or equal than our max size
    return validSizes.first { it.long <= maxSize.long && it.short <= maxSize.short }.size
}

/*
 * Names the sensor failures the compass can report. Every one maps to sensor_error_message, so
 * only the constant tells them apart.
 */
package com.zenrelor.xavi.weefine.view.compass

import androidx.annotation.StringRes
import com.zenrelor.xavi.weefine.R

/**
 * The sensor errors the compass screen reports; messageId is the text shown with the name.
 */
enum class AppError(@StringRes val messageId: Int) {
    SENSOR_MANAGER_NOT_PRESENT(R.string.sensor_error_message),
    ROTATION_VECTOR_SENSOR_NOT_AVAILABLE(R.string.sensor_error_message),
    ROTATION_VECTOR_SENSOR_FAILED(R.string.sensor_error_message),
    MAGNETIC_FIELD_SENSOR_NOT_AVAILABLE(R.string.sensor_error_message),
    MAGNETIC_FIELD_SENSOR_FAILED(R.string.sensor_error_message)
}

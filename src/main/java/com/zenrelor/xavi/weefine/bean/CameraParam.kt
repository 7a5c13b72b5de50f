/*
 * Holds a SetType plus a map of capture request keys to values; changParams replaces the entry for
 * a key.
 */
package com.zenrelor.xavi.weefine.bean

import android.hardware.camera2.CaptureRequest

data class CameraParam(
    val setType: SetType,
    val params: MutableMap<CaptureRequest.Key<*>, Any> = mutableMapOf()
) {
    fun <T> changParams(key: CaptureRequest.Key<T>, value: Any) {
        params[key] = value
    }
}

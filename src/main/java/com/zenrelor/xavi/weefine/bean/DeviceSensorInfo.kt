/*
 * Mutable holder for one sensor reading: depth, temperature, dive start time and position.
 */
package com.zenrelor.xavi.weefine.bean

data class DeviceSensorInfo(
    var depth: Float,
    var temperature: Float,
    var diveStartTime: Int,
    var latitude: Double,
    var longitude: Double
)

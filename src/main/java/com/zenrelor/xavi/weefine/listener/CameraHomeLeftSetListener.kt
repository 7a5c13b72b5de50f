/*
 * Callback contract that pushes camera-screen state to an implementer, with one method per kind of
 * change, so each group of values is reported separately rather than as one snapshot.
 */
package com.zenrelor.xavi.weefine.listener

import com.zenrelor.xavi.weefine.bean.DeviceSensorInfo

interface CameraHomeLeftSetListener {
    //左侧功能按钮
    fun onLeftSetChange(
        isRecord: Boolean,
        isFlash: Boolean,
        isShake: Boolean,
        isAutoFocus: Boolean,
        cameraType: Int,
        cameraMark: Boolean
    )

    //右侧功能按钮
    fun onRightSetChange(
        aperture: String, zoom: String, iso: String, geshi: String,
        pressure: String
    )

    //水下信息
    fun onDeviceSensorChange(deviceSensorInfo: DeviceSensorInfo)

    //是否进水
    fun onDeviceHasWaterChange(hasWater: Boolean)

    //设备电量
    fun onBatteryChange(phoneBattery: Int, deviceBattery: Int)
}

/*
 * Changes the live camera preview through extension functions on CameraHelper, and stores video
 * options through App.instance.setSettingParams. Each camera setter passes submitRequest the
 * preview template and a lambda that sets camera2 CaptureRequest keys on the builder it receives,
 * then returns that same builder. setFocusMode calls submitRequest twice, first with false and
 * then with true, and every other setter passes true. Setters that share keys depend on call
 * order: setCameraEX turns CONTROL_MODE back to AUTO, and that undoes the manual mode set by
 * setCameraISO.
 */
package com.zenrelor.xavi.weefine.utils

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.view.View
import com.zenrelor.xavi.weefine.CameraHelper
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType

object CameraHelperUtil {

/**
 * Vibrates the device for 30 milliseconds through App.vibrator.
 */
fun View.shake() {
    App.vibrator.vibrate(30)
}

/**
 * 对焦
 */
fun CameraHelper.setFocusMode(isAuto: Boolean) {

    // 更新请求
    // The trigger goes out in one request, then the repeating preview keeps the mode with the
    // trigger idle, so a focus scan starts once instead of on every frame.
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, false
    ) {
        // isAuto only chooses the AF mode, AUTO or OFF. Both branches send
        // CONTROL_AF_TRIGGER_START.
        if (isAuto) {
            it.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_AUTO
            )
            it.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_START
            )
        } else {
            it.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF
            )
            it.set(
                CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_START
            )
        }
        it
    }
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        it.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
        it
    }
}

/**
 * isOpen maps straight to video stabilization ON or OFF in the repeating request.
 */
fun CameraHelper.setAntiShake(isOpen: Boolean) {

    // 更新请求
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        if (isOpen) {
            it.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
            )
        } else {
            it.set(
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE,
                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF
            )
        }
        it
    }
}

@Throws(CameraAccessException::class)
fun CameraHelper.setZhuanyeReset() {
    Log.e("Test", "重置专业模式")
    gpuCameraRecorder!!.cameraThread.resetPreview()
}

/**
 * value is passed unchanged as a count of the device's exposure compensation steps. For example, 2
 * with a step of 1/3 EV gives +2/3 EV.
 */
fun CameraHelper.setCameraEX(value: Int) {

    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        // Exposure compensation only takes effect while the automatic routines, auto-exposure among
        // them, run.
        it.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        it.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, value)
        it
    }

}

fun CameraHelper.setCameraISO(value: Int) {
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        // CONTROL_MODE_OFF stops all automatic 3A control, so the manual SENSOR_SENSITIVITY value
        // is used instead of the one auto-exposure would pick.
        it.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_OFF);
        it.set(CaptureRequest.SENSOR_SENSITIVITY, value);
        it
    }

}

/**
 * value is an exposure time in nanoseconds, so 1/100 s is 10_000_000L. This setter does not change
 * CONTROL_MODE itself, so the value only holds while auto-exposure is off, for example after
 * setCameraISO.
 */
fun CameraHelper.setCameraS(value: Long) {

    // 更新请求
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        it.set(CaptureRequest.SENSOR_EXPOSURE_TIME, value);

        it
    }

}

fun CameraHelper.setCameraZOOM(value: Float) {

    // 设置对焦
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        // 对焦距离取输入值的10倍
        var focusDistance = value * 10

        it.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_OFF
        )

        it.set(
            CaptureRequest.LENS_FOCUS_DISTANCE,
            focusDistance
        )

        it

    }

}

fun CameraHelper.setCameraWB(value: Int) {
    submitRequest(
        CameraDevice.TEMPLATE_PREVIEW, true
    ) {
        it
    }
}

/**
 * Only saves the choice under SetType.VIDEO_SOUND_TYPE. No capture request is sent.
 */
fun setVideoSoundType(type: Int) {

    App.instance.setSettingParams(SetType.VIDEO_SOUND_TYPE, type)
}

fun setVideoResolutionType(type: Int) {
}

fun setVideoFormatType(type: Int) {
    App.instance.setSettingParams(SetType.VIDEO_FORMAT_TYPE, type)
}

fun CameraHelper.setSysVersionType(type: Int) {
}

}

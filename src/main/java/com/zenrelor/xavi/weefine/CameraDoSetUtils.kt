/*
 * Applies one chosen setting: it logs the request, saves the chosen index through
 * App.instance.setSettingParams, then branches on SetType to update App state or the camera
 * recorder. Every branch ends by calling getHomeLeftSetItem, and the photo-format and camera-zoom
 * branches also call getHomeRightSetItem.
 */
package com.zenrelor.xavi.weefine

import android.util.Log
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.constant.Constant
import com.zenrelor.xavi.weefine.utils.CameraHelperUtil
import com.zenrelor.xavi.weefine.view.SampleCameraGLView

class CameraDoSetUtils {

    /**
     * setType: 设置的类型
     * valueBean 设置对应的值
     * newChooseIndex 设置的index
     *
     */

    fun doSetValue(
        parentShowView: SampleCameraGLView,
        cameraHelper: CameraHelper,
        setType: SetType,
        valueBean: ValueBean,
        newChooseIndex: Int
    ) {
        Log.e(
            "CameraDoSetUtils",
            "setType:" + setType.toString() + " -- valueBean:" + valueBean.toString() + " -- newChooseIndex:" + newChooseIndex
        )
        // The index is saved before the branch runs, so it is already stored even if a later cast
        // or parse in the branch throws.
        App.instance.setSettingParams(setType, newChooseIndex)
        when (setType) {
            SetType.VIDEO_RESOLUTION_TYPE -> {
                //设置里边的照片尺寸跟页面设置的大小处理
                when (valueBean.value as Int) {
                    // Values 1, 2 and 3 pick the low, middle or high size. Any other Int leaves
                    // photoSize unchanged, and a value that is not an Int throws
                    // ClassCastException.
                    1 -> App.instance.photoSize = Constant.lowSize
                    2 -> App.instance.photoSize = Constant.middleSize
                    3 -> App.instance.photoSize = Constant.highSize
                }
                App.instance.getHomeLeftSetItem()
            }

            SetType.CAMERA_TYPE -> {
                App.instance.currentCameraId = valueBean.value.toString()
                App.instance.getHomeLeftSetItem()
            }

            SetType.FOCUS_MODE -> {
                // The value's text is parsed as an Int, and setFocusMode gets true only when it
                // equals 1. Text such as "auto" throws NumberFormatException.
                with(CameraHelperUtil) { cameraHelper.setFocusMode(valueBean.value.toString().toInt() == 1) }
                App.instance.getHomeLeftSetItem()
            }

            SetType.PHOTO_RESOLUTION_TYPE -> {
                //设置里边的照片尺寸跟页面设置的大小处理
                when (valueBean.value as Int) {
                    1 -> App.instance.photoSize = Constant.lowSize
                    2 -> App.instance.photoSize = Constant.middleSize
                    3 -> App.instance.photoSize = Constant.highSize
                }
                App.instance.getHomeLeftSetItem()
            }

            SetType.PHOTO_FORMAT_TYPE -> {
                App.instance.getHomeRightSetItem()
                App.instance.getHomeLeftSetItem()
            }

            SetType.SYS_LANGUAGE_TYPE -> {
                App.instance.changeLanguage(valueBean.value as Int)
                App.instance.getHomeLeftSetItem()
            }

            SetType.CAMERA_VALUE_EXPOSURE, SetType.CAMERA_VALUE_ISO, SetType.CAMERA_VALUE_F, SetType.CAMERA_VALUE_ZOOM, SetType.CAMERA_VALUE_WB -> {
                // valueBean is not read here. Exposure goes to updateCameraEV and the other four
                // types go to updateCameraOther, both passing cameraHelper.newSetCameraBuild. If
                // gpuCameraRecorder is null, the update is skipped but the refresh still runs.
                if (setType == SetType.CAMERA_VALUE_EXPOSURE) {
                    cameraHelper.gpuCameraRecorder?.updateCameraEV(cameraHelper.newSetCameraBuild)
                    App.instance.getHomeLeftSetItem()
                }else{
                    cameraHelper.gpuCameraRecorder?.updateCameraOther(cameraHelper.newSetCameraBuild)
                    App.instance.getHomeLeftSetItem()
                }
            }

            SetType.CAMERA_ZOOM -> {

                // The value's text is parsed to a Float, so "2" gives 2.0f, and non-numeric text
                // throws NumberFormatException.
                cameraHelper.gpuCameraRecorder?.startZoom(valueBean.value.toString().toFloat())
                App.instance.getHomeRightSetItem()
                App.instance.getHomeLeftSetItem()
            }

            else -> {
                // Other types are only saved by index and refreshed.
                App.instance.getHomeLeftSetItem()
            }
        }

    }
}

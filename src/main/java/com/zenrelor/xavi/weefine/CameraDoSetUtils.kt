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
        // The chosen index is stored before any branch runs, so every setting type records it,
        // including those that reach the else branch.
        App.instance.setSettingParams(setType, newChooseIndex)
        // Branches are selected by the ordinal of the setting type
        when (setType.ordinal) {
            // These ordinals follow the SetType declaration order, so inserting or reordering
            // entries changes which branch runs.
            0 -> {
                //设置里边的照片尺寸跟页面设置的大小处理
                when (valueBean.value as Int) {
                    1 -> App.instance.photoSize = Constant.lowSize
                    2 -> App.instance.photoSize = Constant.middleSize
                    3 -> App.instance.photoSize = Constant.highSize
                }
                App.instance.getHomeLeftSetItem()
            }

            14 -> {
                App.instance.currentCameraId = valueBean.value.toString()
                App.instance.getHomeLeftSetItem()
            }

            16 -> {
                // Only a value that parses to 1 enables this mode, and a non-numeric value throws
                // NumberFormatException.
                with(CameraHelperUtil) { cameraHelper.setFocusMode(valueBean.value.toString().toInt() == 1) }
                App.instance.getHomeLeftSetItem()
            }

            3 -> {
                //设置里边的照片尺寸跟页面设置的大小处理
                when (valueBean.value as Int) {
                    1 -> App.instance.photoSize = Constant.lowSize
                    2 -> App.instance.photoSize = Constant.middleSize
                    3 -> App.instance.photoSize = Constant.highSize
                }
                App.instance.getHomeLeftSetItem()
            }

            6 -> {
                App.instance.getHomeRightSetItem()
                App.instance.getHomeLeftSetItem()
            }

            8 -> {
                App.instance.changeLanguage(valueBean.value as Int)
                App.instance.getHomeLeftSetItem()
            }

            20, 21, 22, 23, 24 -> {
                // Both calls pass newSetCameraBuild and are skipped when gpuCameraRecorder is
                // null.
                if (setType == SetType.CAMERA_VALUE_EXPOSURE) {
                    cameraHelper.gpuCameraRecorder?.updateCameraEV(cameraHelper.newSetCameraBuild)
                    App.instance.getHomeLeftSetItem()
                }else{
                    cameraHelper.gpuCameraRecorder?.updateCameraOther(cameraHelper.newSetCameraBuild)
                    App.instance.getHomeLeftSetItem()
                }
            }

            30 -> {

                cameraHelper.gpuCameraRecorder?.startZoom(valueBean.value.toString().toFloat())
                App.instance.getHomeRightSetItem()
                App.instance.getHomeLeftSetItem()
            }

            else -> {
                App.instance.getHomeLeftSetItem()
            }
        }

    }
}

/*
 * Applies a value picked in the value popup. The five image-adjust types update the matching GPU
 * filter parameter and trigger a redraw. The five camera types only refresh the popup's selection.
 * Every type is then passed to the camera setting utility.
 */
package com.zenrelor.xavi.weefine

import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.pop.ChangValuePop

class ChangValueListener(val cameraFragment: CameraMainFragment) : ChangValuePop.ChangValuePopListener {
    override fun onChang(setType: SetType, value: ValueBean, newChooseIndex: Int) {
        when (setType) {
            SetType.CAMERA_VALUE_MOHU,
            SetType.CAMERA_VALUE_BAOHE,
            SetType.CAMERA_VALUE_SEDIAO,
            SetType.CAMERA_VALUE_GAOGUANG,
            SetType.CAMERA_VALUE_YINYING -> {
                // The value is cast to Int. A ValueBean of these types that holds anything else
                // throws ClassCastException.
                val v = value.value as Int
                when (setType) {
                    SetType.CAMERA_VALUE_MOHU -> {
                        cameraFragment.gpuImageAdjustFilterGroup.setBlurValue(v)

                    }
                    SetType.CAMERA_VALUE_BAOHE -> {
                        cameraFragment.gpuImageAdjustFilterGroup.setmBaoheValue(v)

                    }
                    SetType.CAMERA_VALUE_SEDIAO -> {
                        cameraFragment.gpuImageAdjustFilterGroup.setmSediaoProgress(v)

                    }
                    SetType.CAMERA_VALUE_GAOGUANG -> {
                        cameraFragment.gpuImageAdjustFilterGroup.setmGaoguangProgress(v)

                    }
                    SetType.CAMERA_VALUE_YINYING -> {
                        cameraFragment.gpuImageAdjustFilterGroup.setmYinyingProgress(v)
                    }
                    else -> {}
                }
                // Filter changes appear only after the GL view renders again. sampleGLView must be
                // non-null here, or this throws.
                cameraFragment.sampleGLView!!.requestRender()

                cameraFragment.commSetPop.notifyDataSetChanged(newChooseIndex)
            }
            SetType.CAMERA_VALUE_EXPOSURE,
            SetType.CAMERA_VALUE_ISO,
            SetType.CAMERA_VALUE_F,
            SetType.CAMERA_VALUE_ZOOM,
            SetType.CAMERA_VALUE_WB -> {
                cameraFragment.commSetPop.notifyDataSetChanged(newChooseIndex)
            }
            else -> {}
        }


        // This runs for every setType, including types matched by neither branch, and only after
        // the UI updates above. glView must be non-null.
        cameraFragment.cameraSetUtils.doSetValue(cameraFragment.cameraHelper.glView!!, cameraFragment.cameraHelper, setType, value, newChooseIndex)


    }
}

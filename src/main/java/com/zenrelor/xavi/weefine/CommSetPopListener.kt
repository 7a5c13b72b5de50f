/*
 * Reacts to the common settings menu. A confirmed choice is applied through the camera setting
 * utility first. Then, depending on its type, it resets the camera and filters, updates the
 * layout, releases the camera, or updates sensor info, manual focus or the sleep timer. Adjustment
 * items open the value popup, either after checking there are enough values or after re-applying
 * the current filter value. The last callback opens the log list.
 */
package com.zenrelor.xavi.weefine

import android.util.Log
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.ktx.showToast
import com.zenrelor.xavi.weefine.pop.CommSettingMenuPop

class CommSetPopListener(val cameraFragment: CameraMainFragment) : CommSettingMenuPop.CommSettingMenuPopListener {

    override fun onOkClick(setType: SetType, valueBean: ValueBean, newChooseIndex: Int) {

        Log.e("Test", "开始设置一项目 setType:$setType _ valueBean:$valueBean")
        // This applies every setType before any of the type-specific follow-ups below. glView must
        // be non-null, or this throws.
        cameraFragment.cameraSetUtils.doSetValue(cameraFragment.cameraHelper.glView!!, cameraFragment.cameraHelper, setType, valueBean, newChooseIndex)

        if (setType == SetType.APP_MODE) {
            // Modes 1, 2 and 3 all do the same thing: they reset the recorder camera if a recorder
            // exists, then reset the adjust filters. Any other mode does nothing more, and a
            // non-Int value throws ClassCastException.
            when (valueBean.value as Int) {
                1 -> {
                    cameraFragment.cameraHelper.gpuCameraRecorder?.updateCameraReset()
                    cameraFragment.gpuImageAdjustFilterGroup.reset()
                }
                2 -> {
                    cameraFragment.cameraHelper.gpuCameraRecorder?.updateCameraReset()
                    cameraFragment.gpuImageAdjustFilterGroup.reset()
                }
                3 -> {
                    cameraFragment.cameraHelper.gpuCameraRecorder?.updateCameraReset()
                    cameraFragment.gpuImageAdjustFilterGroup.reset()
                }
            }

        }
        if (setType == SetType.CAMERA_VIEW_RATIO) {
            cameraFragment.updateParentView()
        }
        // These three types share one path. The camera is released here instead of being
        // reconfigured.
        if (setType == SetType.PHOTO_RESOLUTION_TYPE || setType == SetType.CAMERA_TYPE || setType == SetType.VIDEO_RESOLUTION_TYPE) {
            cameraFragment.releaseCamera()
            cameraFragment.toggleClick = true
        }
        if (setType == SetType.SYS_BLEINFO_TYPE) {
            cameraFragment.setIsShowSensorInfo()
        }
        if (setType == SetType.FOCUS_MODE) {
            cameraFragment.cameraLeftViewAdapter.updateManualFocus()
        }
        if (setType == SetType.SYS_CAMERA_SLEEP_TYPE) {
            // The new sleep time is stored before sendSleepMsg is called, so the message sent next
            // can pick up the updated value.
            BaseFragment.SLEEP_OVER_TIME = App.instance.getCameraSleepTime()
            cameraFragment.sendSleepMsg()

        }
    }

    override fun onSetSpeciality(settingBean: SettingBean) {

        // An item with zero or one value has nothing to choose between, so the user gets a toast
        // instead of the popup.
        if (settingBean.values.size < 2) {
            cameraFragment.showToast(cameraFragment.getString(R.string.adjustment_not_supported))
        } else {
            cameraFragment.changValuePop.show(cameraFragment.requireActivity(), cameraFragment.fragmentCameraBinding.rvLeftView, cameraFragment.commSetPop, settingBean.setType, settingBean)
            cameraFragment.cameraLeftViewAdapter.updateIsShowResetBtn(true, App.isFullScreen)
        }


    }

    override fun onSetAppleShowPop(settingBean: SettingBean) {

        // Each branch reads the filter's current value and sets it again, which re-applies it to
        // the filter before the popup opens. Other setTypes skip this step.
        if (settingBean.setType == SetType.CAMERA_VALUE_MOHU) {
            val progress = cameraFragment.gpuImageAdjustFilterGroup.blurValue
            cameraFragment.gpuImageAdjustFilterGroup.setBlurValue(progress)
        } else if (settingBean.setType == SetType.CAMERA_VALUE_BAOHE) {
            val progress = cameraFragment.gpuImageAdjustFilterGroup.getmBaoheProgress()
            cameraFragment.gpuImageAdjustFilterGroup.setmBaoheValue(progress)
        } else if (settingBean.setType == SetType.CAMERA_VALUE_SEDIAO) {
            val progress = cameraFragment.gpuImageAdjustFilterGroup.getmSediaoProgress()
            cameraFragment.gpuImageAdjustFilterGroup.setmSediaoProgress(progress)
        } else if (settingBean.setType == SetType.CAMERA_VALUE_GAOGUANG) {
            val progress = cameraFragment.gpuImageAdjustFilterGroup.getmGaoguangProgress()
            cameraFragment.gpuImageAdjustFilterGroup.setmGaoguangProgress(progress)
        } else if (settingBean.setType == SetType.CAMERA_VALUE_YINYING) {
            val progress = cameraFragment.gpuImageAdjustFilterGroup.getmYinyingProgress()
            cameraFragment.gpuImageAdjustFilterGroup.setmYinyingProgress(progress)
        }

        // The popup is shown for every setType and anchored to the left view list. Both popup
        // paths also show the reset button, passing the current full-screen state.
        cameraFragment.changValuePop.show(cameraFragment.requireActivity(), cameraFragment.fragmentCameraBinding.rvLeftView, cameraFragment.commSetPop, settingBean.setType, settingBean)
        cameraFragment.cameraLeftViewAdapter.updateIsShowResetBtn(true, App.isFullScreen)


    }

    override fun onShowQianshuiPage() {
        cameraFragment.toLogList()
    }
}

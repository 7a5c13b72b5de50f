/*
 * Holds one recorder and GL view for each camera activity. getInstance hands each activity its own
 * helper, and initGPUCameraRecorder creates the recorder that the getters and submitRequest then
 * use. getNewSetCameraBuild turns the current pro-mode settings into a SetCameraBuild. Calls on a
 * helper before initGPUCameraRecorder find no recorder.
 */
package com.zenrelor.xavi.weefine;

import android.app.Activity;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;

import com.daasuu.gpuv.camerarecorder.CameraRecordListener;
import com.daasuu.gpuv.camerarecorder.GPUCameraRecorder;
import com.daasuu.gpuv.camerarecorder.SetCameraBuild;
import com.zenrelor.xavi.weefine.app.App;
import com.zenrelor.xavi.weefine.bean.SettingBean;
import com.zenrelor.xavi.weefine.bean.ValueBean;
import com.zenrelor.xavi.weefine.utils.CameraSetUtilsKt;
import com.zenrelor.xavi.weefine.view.SampleCameraGLView;

import java.util.Map;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the camera screen's recorder and GL view. There is one helper per activity, so the
 * CameraActivity recreated on a language change gets a fresh one.
 */
public class CameraHelper {
    /**
     * Keys are held weakly, so a destroyed activity's helper can be collected once the activity is
     * unreachable.
     */
    private static final Map<Activity, CameraHelper> helpers = new WeakHashMap<>();

    private GPUCameraRecorder gpuCameraRecorder;
    private SampleCameraGLView glView;

    /**
     * Synchronized so that two callers for one activity cannot each create a helper.
     */
    public static synchronized CameraHelper getInstance(Activity activity) {
        CameraHelper helper = helpers.get(activity);
        if (helper == null) {
            helper = new CameraHelper();
            helpers.put(activity, helper);
        }
        return helper;
    }

    /**
     * The preview buffer has the size of App's photoSize; the recorder opens cameraId at once.
     */
    public void initGPUCameraRecorder(SampleCameraGLView glView, boolean isFullScreen, String cameraId, CameraRecordListener listener) {
        this.glView = glView;
        Size size = App.Companion.getInstance().getPhotoSize();
        // The photo size is read at call time, so a later size change takes effect only after
        // another call.
        gpuCameraRecorder = new GPUCameraRecorder(glView.getContext(), glView, cameraId, size.getWidth(), size.getHeight(), isFullScreen, listener);
    }

    public GPUCameraRecorder getGPUCameraRecorder() {
        return gpuCameraRecorder;
    }

    public void setGPUCameraRecorder(GPUCameraRecorder gpuCameraRecorder) {
        this.gpuCameraRecorder = gpuCameraRecorder;
    }

    public SampleCameraGLView getGlView() {
        return glView;
    }

    /**
     * The chosen pro-mode values: exposure, ISO, shutter, focus distance and white balance. A
     * setting the camera offers no values for is left untouched.
     */
    public SetCameraBuild getNewSetCameraBuild() {
        return new SetCameraBuild(
                chosen(CameraSetUtilsKt.getEXValue()).intValue(),
                chosen(CameraSetUtilsKt.getISOValue()).intValue(),
                chosen(CameraSetUtilsKt.getFValue()).longValue(),
                chosen(CameraSetUtilsKt.getZoomValue()).floatValue(),
                chosen(CameraSetUtilsKt.getWBValue()).intValue());
    }

    private static Number chosen(SettingBean settingBean) {
        ValueBean valueBean = settingBean.getCurrentValue();
        // A setting with no current value maps to the UNTOUCHED marker; otherwise its value must
        // be a Number, or the cast throws.
        return valueBean == null ? SetCameraBuild.UNTOUCHED : (Number) valueBean.getValue();
    }

    /**
     * block changes the recorder's request, which then goes to the camera as the repeating preview
     * or once. Settings made earlier stay in the request.
     */
    public void submitRequest(int templateType, boolean isRepeating, Function1<CaptureRequest.Builder, CaptureRequest.Builder> block) {
        // block::invoke adapts the Kotlin function to the recorder's callback type.
        gpuCameraRecorder.submitRequest(templateType, isRepeating, block::invoke);
    }
}

// Stand-in for com.daasuu.gpuv's CameraRecordListener (the callbacks of the GL camera recorder), with
// the callbacks CameraMainFragment overrides. GPUCameraRecorder makes every call on the main looper.
package com.daasuu.gpuv.camerarecorder;

import android.hardware.camera2.CameraCharacteristics;

public interface CameraRecordListener {
    void onGetFlashSupport(boolean flashSupport);

    void onRecordStart();

    void onRecordComplete();

    void onError(Exception exception);

    void onCameraThreadFinish();

    // The frame is ready to be copied from the GL view (after doFlash).
    void onCameraReady();

    void onCharacteristicsFinish(CameraCharacteristics characteristics);

    // The ISO (0 while automatic) and zoom ratio of each request submitted to the camera.
    void onCameraBuildInfo(int isoVal, float zoom);

    void onVideoFileReady();
}

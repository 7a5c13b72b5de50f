// Stand-in for com.daasuu.gpuv's GPUCameraRecorder (a GL camera preview renderer and Camera2 video
// recorder), written from this project's callers. It reads the camera's characteristics from the
// platform CameraManager, opens the camera with a preview session and keeps one CaptureRequest.Builder
// that SetCameraBuild, zoom, focus, flash and submitRequest change before it is submitted again;
// getCaptureRequestBuilder() shows what was applied. Every listener call is made on the main looper.
// It draws no camera frames: its GL renderer only clears the view, and a filter is only kept
// (getFilter()). A recording is a file holding the container header of the chosen MediaMuxer format,
// with no encoded frames.
package com.daasuu.gpuv.camerarecorder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.MediaMuxer;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Consumer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUCameraRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GLSurfaceView glView;
    private final CameraRecordListener listener;
    private final SurfaceTexture previewTexture;
    private final Surface previewSurface;
    private final CameraThread cameraThread = new CameraThread();
    private final boolean isFullScreen;
    private CameraCharacteristics characteristics;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private CaptureRequest.Builder requestBuilder;
    private int requestTemplate;
    private GlFilter filter;
    private boolean isPaused;
    private boolean released;
    private FileOutputStream recordStream;

    // width x height is the preview buffer size; isFullScreen: the frame is to fill the view (cropped)
    // rather than fit in it. The camera opens at once; its characteristics are reported first, then
    // the preview starts once the session is configured.
    public GPUCameraRecorder(Context context, GLSurfaceView glView, String cameraId, int width, int height,
                             boolean isFullScreen, CameraRecordListener listener) {
        this.glView = glView;
        this.listener = listener;
        this.isFullScreen = isFullScreen;
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(new Renderer());
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        previewTexture = new SurfaceTexture(false);
        previewTexture.setDefaultBufferSize(width, height);
        previewSurface = new Surface(previewTexture);
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics found = manager.getCameraCharacteristics(cameraId);
            characteristics = found;
            handler.post(() -> {
                listener.onCharacteristicsFinish(found);
                listener.onGetFlashSupport(Boolean.TRUE.equals(found.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)));
            });
            manager.openCamera(cameraId, stateCallback, handler);
        } catch (CameraAccessException | RuntimeException e) {
            handler.post(() -> listener.onError(e));
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            if (released) {
                camera.close();
                return;
            }
            cameraDevice = camera;
            try {
                requestBuilder = newRequest(CameraDevice.TEMPLATE_PREVIEW);
                camera.createCaptureSession(Collections.singletonList(previewSurface), sessionCallback, handler);
            } catch (CameraAccessException e) {
                listener.onError(e);
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            listener.onError(new IllegalStateException("camera " + camera.getId() + " error " + error));
        }
    };

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession configured) {
            session = configured;
            submit(true);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession failed) {
            listener.onError(new IllegalStateException("capture session failed"));
        }
    };

    private CaptureRequest.Builder newRequest(int templateType) throws CameraAccessException {
        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(templateType);
        builder.addTarget(previewSurface);
        requestTemplate = templateType;
        return builder;
    }

    // Sends the kept request, repeating (the preview) or once; before the session is ready the
    // changes wait for the first preview request.
    private void submit(boolean isRepeating) {
        if (session == null) {
            return;
        }
        try {
            if (isRepeating) {
                session.setRepeatingRequest(requestBuilder.build(), null, handler);
            } else {
                session.capture(requestBuilder.build(), null, handler);
            }
        } catch (CameraAccessException e) {
            handler.post(() -> listener.onError(e));
            return;
        }
        Integer iso = requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY);
        Float zoom = requestBuilder.get(CaptureRequest.CONTROL_ZOOM_RATIO);
        handler.post(() -> listener.onCameraBuildInfo(iso == null ? 0 : iso, zoom == null ? 1f : zoom));
    }

    // The kept request is made anew when templateType differs from the one it was made from; change
    // then edits it and it is submitted. Ignored while the camera is not open.
    public void submitRequest(int templateType, boolean isRepeating, Consumer<CaptureRequest.Builder> change) {
        if (cameraDevice == null) {
            return;
        }
        if (templateType == requestTemplate || renew(templateType)) {
            change.accept(requestBuilder);
            submit(isRepeating);
        }
    }

    private boolean renew(int templateType) {
        try {
            requestBuilder = newRequest(templateType);
            return true;
        } catch (CameraAccessException e) {
            handler.post(() -> listener.onError(e));
            return false;
        }
    }

    public void updateCameraEV(SetCameraBuild build) {
        submitRequest(requestTemplate, true, build::doCaptureRequestEV);
    }

    public void updateCameraOther(SetCameraBuild build) {
        submitRequest(requestTemplate, true, build::doCaptureRequestOther);
    }

    // Back to the plain preview template: every manual value is dropped.
    public void updateCameraReset() {
        if (cameraDevice != null && renew(CameraDevice.TEMPLATE_PREVIEW)) {
            submit(true);
        }
    }

    public void startZoom(float zoom) {
        submitRequest(requestTemplate, true, builder -> builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoom));
    }

    // (x, y) in a view of viewWidth x viewHeight becomes an autofocus region of a tenth of the sensor
    // width around the same place on the sensor; focus is triggered once, then the preview repeats.
    public void changeManualFocusPoint(float x, float y, int viewWidth, int viewHeight) {
        Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (sensor == null) {
            sensor = new Rect(0, 0, viewWidth, viewHeight);
        }
        int half = sensor.width() / 20;
        int cx = Math.min(Math.max((int) (x / viewWidth * sensor.width()), half), sensor.width() - half);
        int cy = Math.min(Math.max((int) (y / viewHeight * sensor.height()), half), sensor.height() - half);
        MeteringRectangle region = new MeteringRectangle(cx - half, cy - half, 2 * half, 2 * half,
                MeteringRectangle.METERING_WEIGHT_MAX);
        submitRequest(requestTemplate, false, builder -> {
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{region});
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        });
        submitRequest(requestTemplate, true,
                builder -> builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE));
    }

    // The torch, for video.
    public void switchFlashMode(boolean on) {
        submitRequest(requestTemplate, true, builder -> builder.set(CaptureRequest.FLASH_MODE,
                on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF));
    }

    // A photo: with flash, one request fires it; then the frame is ready to be copied.
    public void doFlash(boolean flash) {
        if (flash) {
            submitRequest(requestTemplate, false,
                    builder -> builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE));
            submitRequest(requestTemplate, true,
                    builder -> builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF));
        }
        handler.post(listener::onCameraReady);
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
        glView.requestRender();
    }

    // format is a MediaMuxer.OutputFormat; mute leaves the sound out.
    public void start(String filePath, int format, boolean mute) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try {
            recordStream = new FileOutputStream(file);
            recordStream.write(containerHeader(format));
        } catch (IOException e) {
            recordStream = null;
            handler.post(() -> listener.onError(e));
            return;
        }
        handler.post(listener::onRecordStart);
    }

    public void stop() {
        if (recordStream == null) {
            return;
        }
        try {
            recordStream.close();
        } catch (IOException e) {
            handler.post(() -> listener.onError(e));
        }
        recordStream = null;
        handler.post(() -> {
            listener.onRecordComplete();
            listener.onVideoFileReady();
        });
    }

    public boolean isStartRecorded() {
        return recordStream != null;
    }

    // An ftyp box naming the format's brand, or the EBML header of a WebM file.
    private static byte[] containerHeader(int format) {
        if (format == MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM) {
            return new byte[]{0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0x87, 0x42, (byte) 0x82, (byte) 0x84,
                    'w', 'e', 'b', 'm'};
        }
        String brand = format == MediaMuxer.OutputFormat.MUXER_OUTPUT_3GPP ? "3gp4"
                : format == MediaMuxer.OutputFormat.MUXER_OUTPUT_HEIF ? "heic" : "isom";
        byte[] b = brand.getBytes(StandardCharsets.US_ASCII);
        return new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', b[0], b[1], b[2], b[3], 0, 0, 0, 0, b[0], b[1], b[2], b[3]};
    }

    public void onPause() {
        isPaused = true;
        glView.onPause();
    }

    public void onResume() {
        isPaused = false;
        glView.onResume();
    }

    public void release() {
        released = true;
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        previewSurface.release();
        previewTexture.release();
        handler.post(listener::onCameraThreadFinish);
    }

    public CameraThread getCameraThread() {
        return cameraThread;
    }

    public class CameraThread {
        public void resetPreview() {
            updateCameraReset();
        }
    }

    // For reading back what the recorder applied.
    public CaptureRequest.Builder getCaptureRequestBuilder() {
        return requestBuilder;
    }

    public GlFilter getFilter() {
        return filter;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isPaused() {
        return isPaused;
    }

    private static class Renderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}

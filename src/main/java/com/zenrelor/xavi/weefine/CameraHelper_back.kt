/*
 * Runs a camera2 preview in an AutoFitSurfaceView and reshapes it for view ratio, zoom and
 * tap-to-focus. initializeCamera opens the first camera, builds a capture session over the preview
 * surface and a JPEG ImageReader, and starts a repeating preview from the builder kept in
 * captureRequest. setCameraType, setFullScreen and setViewRatio later build new sessions on the
 * open device. The zoom and focus calls change that one builder through submitRequest and resend
 * it, so initializeCamera must have finished first. Device and session callbacks arrive on
 * cameraThread, while the coroutines run on the main thread, and the companion keeps one shared
 * instance until onDestroy clears it.
 */
package com.zenrelor.xavi.weefine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.LifecycleCoroutineScope

import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.utils.AutoFitSurfaceView
import com.zenrelor.xavi.weefine.utils.DpPxUtils
import com.zenrelor.xavi.weefine.utils.SIZE_1080P
import com.zenrelor.xavi.weefine.utils.SmartSize
import com.zenrelor.xavi.weefine.utils.ZoomUtil
import com.zenrelor.xavi.weefine.utils.getPreviewOutputSize2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@SuppressLint("MissingPermission")
class CameraHelper_back private constructor(
    private val activity: Activity,
    val lifecycleScope: LifecycleCoroutineScope,
    val surfaceView: AutoFitSurfaceView,
) {
    val TAG = "CameraHelper"
    private val cameraManager: CameraManager by lazy {
        activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * Describes cameraIdList[0] until setCameraType opens a different id, then that camera.
     */
    var characteristics: CameraCharacteristics =
        cameraManager.getCameraCharacteristics(cameraManager.cameraIdList[0])
    /**
     * Fraction of the sensor's active width and height covered by a tap-to-focus box; 0.15 on a
     * 4000 px wide array gives a 600 px wide box.
     */
    private val METERING_RECTANGLE_SIZE = 0.15f

    /**
     * Camera device and session callbacks are delivered on this thread's looper through
     * cameraHandler.
     */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)
    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    private val imageReaderHandler = Handler(imageReaderThread.looper)
    private lateinit var camera: CameraDevice
    private lateinit var imageReader: ImageReader
    private lateinit var session: CameraCaptureSession
    var captureRequest: CaptureRequest.Builder? = null

    /**
     * Current value sent as CONTROL_ZOOM_RATIO; startZoom multiplies it, and tapToFocus resets it
     * to the minimum.
     */
    private var zoomRatio = ZoomUtil.minZoom()


    /**
     * Uses cameraIdList[0], the same id that characteristics describes at construction, so the
     * stream map and sizes below match the opened device.
     */
    fun initializeCamera() = lifecycleScope.launch(Dispatchers.Main) {
        val cameraId = cameraManager.cameraIdList[0]

        camera = openCamera(cameraManager, cameraId, cameraHandler)
        val map = characteristics.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )!!
        // Largest available JPEG output size
        val size = map.getOutputSizes(ImageFormat.JPEG).maxByOrNull { it.height * it.width }!!
        // At most IMAGE_BUFFER_SIZE images can be held from this reader at once.
        imageReader = ImageReader.newInstance(
            size.width,
            size.height,
            ImageFormat.JPEG,
            IMAGE_BUFFER_SIZE
        )

        // The session is configured with both surfaces, but the preview request below targets only
        // the preview surface.
        val targets = listOf(surfaceView.holder.surface, imageReader.surface)
        session = createCaptureSession(camera, targets, cameraHandler)
        captureRequest = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surfaceView.holder.surface)
        }
        // Only this initial request (and the one setCameraType starts) reports to captureCallback;
        // later requests from submitRequest pass no callback.
        session.setRepeatingRequest(captureRequest!!.build(), captureCallback, cameraHandler)
    }

    @SuppressLint("MissingPermission")
    private suspend fun openCamera(
        manager: CameraManager,
        cameraId: String,
        handler: Handler? = null
    ): CameraDevice = suspendCancellableCoroutine { cont ->
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            // Resumes the suspended caller with the opened device.
            override fun onOpened(device: CameraDevice) = cont.resume(device)
            // A disconnect finishes the activity and does not resume or fail the waiting
            // coroutine.
            override fun onDisconnected(device: CameraDevice) {
                Log.w(TAG, "Camera $cameraId has been disconnected")
                activity.finish()
            }

            override fun onError(device: CameraDevice, error: Int) {
                val msg = when (error) {
                    ERROR_CAMERA_DEVICE -> "Fatal (device)"
                    ERROR_CAMERA_DISABLED -> "Device policy"
                    ERROR_CAMERA_IN_USE -> "Camera in use"
                    ERROR_CAMERA_SERVICE -> "Fatal (service)"
                    ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
                    else -> "Unknown"
                }
                val exc = RuntimeException("Camera $cameraId error: ($error) $msg")
                Log.e(TAG, exc.message, exc)
                // The check keeps a late error, coming after onOpened already resumed the
                // coroutine, from resuming it a second time.
                if (cont.isActive) cont.resumeWithException(exc)
            }
        }, handler)
    }

    private suspend fun createCaptureSession(
        device: CameraDevice,
        targets: List<Surface>,
        handler: Handler? = null
    ): CameraCaptureSession = suspendCoroutine { cont ->
        device.createCaptureSession(targets,  object : CameraCaptureSession.StateCallback() {

            // Hands the configured session back to the suspended caller.
            override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)
            override fun onConfigureFailed(session: CameraCaptureSession) {
                val exc = RuntimeException("Camera ${device.id} session configuration failed")
                Log.e(TAG, exc.message, exc)
                cont.resumeWithException(exc)
            }
        }, handler)
    }

    fun onStop() {
        // If initializeCamera never ran, the lateinit reads throw and are caught and logged here;
        // if camera.close throws, imageReader is left open.
        try {
            camera.close()
            imageReader.close()
        } catch (exc: Throwable) {
            Log.e(TAG, "Error closing camera", exc)
        }
    }

    fun onDestroy() {
        // quitSafely lets queued messages finish, but afterwards neither handler can post work.
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()
        // The next getInstance makes a helper with live threads for the screen that asks.
        instance = null
    }

    fun initBuild(){

    }

    /**
     * Type 0 reopens cameraIdList[0]; any other value stops the repeating preview and opens
     * cameraIdList[2], and that list must hold at least three ids or the index throws.
     */
    fun setCameraType(type: Int) = lifecycleScope.launch(Dispatchers.Main) {
        if (type == 0) {
            val cameraId = cameraManager.cameraIdList[0]
            camera.close()
            camera = openCamera(cameraManager, cameraId, cameraHandler)
        }else{
            session.stopRepeating()
            val cameraId = cameraManager.cameraIdList[2]
            camera.close()
            camera = openCamera(cameraManager, cameraId, cameraHandler)
        }
        // The new device gets its own session and preview request; zoom and focus then read its
        // characteristics and change its request.
        characteristics = cameraManager.getCameraCharacteristics(camera.id)
        // The existing imageReader is kept, so its JPEG size still comes from the camera opened in
        // initializeCamera.
        val targets = listOf(surfaceView.holder.surface, imageReader.surface)
        session = createCaptureSession(camera, targets, cameraHandler)
        captureRequest = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surfaceView.holder.surface)
        }
        session.setRepeatingRequest(captureRequest!!.build(), captureCallback, cameraHandler)

    }

    fun takePhoto(fragment: CameraMainFragment){

    }

    /**
     * Only true changes anything; false leaves the layout and session as they are.
     */
    fun setFullScreen(isFull: Boolean, parentShowView: FrameLayout){
        if (isFull){
            val rect = parentShowView.layoutParams
            rect.width =
                    DpPxUtils.getScreenWidth(parentShowView.context)
            rect.height =
                    DpPxUtils.getScreenHeight(parentShowView.context)
            parentShowView.layoutParams = rect
            parentShowView.translationX = 0f

            parentShowView.requestLayout()
            parentShowView.post {
                Log.e("Test", "parentShowView.x:" + parentShowView.x)
                Log.e("Test", "parentShowView.y:" + parentShowView.y)
                Log.e("Test", "parentShowView.width:" + rect.width)
                Log.e("Test", "parentShowView.height:" + rect.height)
            }
            // SIZE_1080P is shared state: meteringRectangle divides touch coordinates by it, so it
            // must match the on-screen view size.
            SIZE_1080P = SmartSize(rect.width, rect.height)
            parentShowView.layoutParams = rect
            // The preview size is chosen from the current camera's characteristics for a
            // SurfaceHolder target to fit the new view size.
            val previewSize = getPreviewOutputSize2(
                SIZE_1080P.size, characteristics,
                SurfaceHolder::class.java
            )

            Log.d(TAG, "View finder size: ${surfaceView.width} x ${surfaceView.height}")
            Log.d(TAG, "Selected preview size: $previewSize")
            Log.d(TAG, "Selected preview SIZE_1080P: $SIZE_1080P")

            surfaceView.setAspectRatio(previewSize.width, previewSize.height)
            // The repeating preview stops before the session is rebuilt below; creating a new
            // session on the device closes the previous one.
            session.stopRepeating()

            // After a 10 ms delay the session is rebuilt and the current builder is resent
            // unchanged, since the block just returns the builder.
            CoroutineScope(Dispatchers.Main).launch {
                delay(10)
                Log.d("wang", "===3====")
                val targets = listOf(surfaceView.holder.surface, imageReader.surface)
                session = createCaptureSession(camera, targets, cameraHandler)
                submitRequest(
                    CameraDevice.TEMPLATE_PREVIEW,
                    surfaceView.holder.surface, true
                ) { this }
            }

        }

    }

    fun setViewRatio(parentShowView: FrameLayout, type: Int) {
        // The chosen type is stored in the app settings before any layout change.
        App.instance.setSettingParams(SetType.CAMERA_VIEW_RATIO, type)
        val rect = parentShowView.layoutParams
        // Width is the screen height times a factor and the view is shifted left of the right edge
        // by 160 dp; for a 2400x1080 screen, type 1 gives width 1439 and translationX 961 minus
        // 160 dp in pixels.
        if (type == 1) {
            rect.width = (DpPxUtils.getScreenHeight(parentShowView.context) * 1.33333).toInt()
            rect.height = DpPxUtils.getScreenHeight(parentShowView.context)
            parentShowView.layoutParams = rect
            parentShowView.translationX =
                (DpPxUtils.getScreenWidth(parentShowView.context) - rect.width).toFloat() - DpPxUtils.dp2Px(
                    parentShowView.context,
                    160
                )
        } else if (type == 2) {
            // Type 2 makes the width equal to the screen height.
            rect.width = (DpPxUtils.getScreenHeight(parentShowView.context) * 1.0).toInt()
            rect.height = DpPxUtils.getScreenHeight(parentShowView.context)
            parentShowView.layoutParams = rect
            parentShowView.translationX =
                (DpPxUtils.getScreenWidth(parentShowView.context) - rect.width).toFloat() - DpPxUtils.dp2Px(
                    parentShowView.context,
                    160
                )
        } else if (type == 3) {
            rect.width = (DpPxUtils.getScreenHeight(parentShowView.context) * 1.777777).toInt()
            rect.height = DpPxUtils.getScreenHeight(parentShowView.context)
            // These fixed values replace the two computed just above, and layoutParams is assigned
            // only at the shared step further down.
            rect.width = 1919
            rect.height = 1080


            parentShowView.translationX =
                (DpPxUtils.getScreenWidth(parentShowView.context) - rect.width).toFloat() - DpPxUtils.dp2Px(
                    parentShowView.context,
                    59
                )
        }

        // Any other type leaves the size as it is, but SIZE_1080P, the aspect ratio and the
        // session below are still rebuilt.
        parentShowView.requestLayout()
        parentShowView.post {
            Log.e("Test", "parentShowView.x:" + parentShowView.x)
            Log.e("Test", "parentShowView.y:" + parentShowView.y)
            Log.e("Test", "parentShowView.width:" + rect.width)
            Log.e("Test", "parentShowView.height:" + rect.height)
        }

        SIZE_1080P = SmartSize(rect.width, rect.height)
        parentShowView.layoutParams = rect
        val previewSize = getPreviewOutputSize2(
            SIZE_1080P.size, characteristics,
            SurfaceHolder::class.java
        )

        Log.d(TAG, "View finder size: ${surfaceView.width} x ${surfaceView.height}")
        Log.d(TAG, "Selected preview size: $previewSize")
        Log.d(TAG, "Selected preview SIZE_1080P: $SIZE_1080P")

        surfaceView.setAspectRatio(previewSize.width, previewSize.height)
        // Same rebuild sequence as setFullScreen: stop, wait 10 ms, new session, resend the
        // current builder.
        session.stopRepeating()

        CoroutineScope(Dispatchers.Main).launch {
            delay(10)
            Log.d("wang", "===3====")
            val targets = listOf(surfaceView.holder.surface, imageReader.surface)
            session = createCaptureSession(camera, targets, cameraHandler)
            submitRequest(
                CameraDevice.TEMPLATE_PREVIEW,
                surfaceView.holder.surface, true
            ) { this }
        }

    }
    /**
     * Both callbacks do nothing; it is passed only to the repeating requests from initializeCamera
     * and setCameraType.
     */
    val captureCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {

        override fun onCaptureProgressed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            partialResult: CaptureResult
        ) = Unit

        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) = Unit
    }

    /**
     * Public entry that wraps one surface in a list; the block edits the shared builder and must
     * return it.
     */
    fun submitRequest(templateType: Int, target: Surface, isRepeating: Boolean, block: CaptureRequest.Builder.() -> CaptureRequest.Builder) {
        return submitRequest(templateType, listOf(target), isRepeating, block)
    }

    private fun submitRequest(
        templateType: Int,
        targets: List<Surface>,
        isRepeating: Boolean,
        block: CaptureRequest.Builder.() -> CaptureRequest.Builder
    ) {
        try {
            // The same builder is mutated on every call, so keys set by earlier blocks stay in
            // later requests. captureRequest must already be set by initializeCamera, or !!
            // throws.
            captureRequest!!.run {
                block()
                if (isRepeating) {
                    session.setRepeatingRequest(build(), null, cameraHandler)
                } else {
                    session.capture(build(), null, cameraHandler)
                }
            }
        } catch (e: CameraAccessException) {
            Toast.makeText(activity, "Camera failed to submit capture request!.", Toast.LENGTH_SHORT).show()
        }
    }

    private var mZoomValue = 1.0f
    /**
     * The ratio is scaled, not set: at 2.0 with scaleFactor 1.5 it becomes 3.0, then is clamped
     * between ZoomUtil.minZoom() and ZoomUtil.maxZoom(characteristics).
     */
    fun startZoom(scaleFactor: Float) {
        Log.d(TAG, "scaleFactor: $scaleFactor")
        zoomRatio = (zoomRatio * scaleFactor).coerceIn(ZoomUtil.minZoom(), ZoomUtil.maxZoom(characteristics))
        Log.d(TAG, "onScale: $zoomRatio")
        submitRequest(CameraDevice.TEMPLATE_PREVIEW, surfaceView.holder.surface, true) {
            set(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio)
            this
        }
    }

    /**
     * Zooms by cropping the sensor instead of CONTROL_ZOOM_RATIO; with a max digital zoom of 4 and
     * zoom 2, mZoomValue is 0.5 and zoomLevel is 0.5 * 3 + 1 = 2.5.
     */
    fun startZoom2(zoom: Float) {
        if (characteristics != null) {
            val maxDigitalZoom =
                characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)!!
            mZoomValue = zoom / maxDigitalZoom
            val zoomLevel = mZoomValue * (maxDigitalZoom - 1) + 1
            val cropRegion: Rect = getZoomRect(zoomLevel, maxDigitalZoom)
            submitRequest(CameraDevice.TEMPLATE_PREVIEW, surfaceView.holder.surface, true) {
                set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
                this
            }
        }
    }

    /**
     * Trims each side by a share of the gap between the full array and its smallest crop; for a
     * 4000x3000 array, max 4 and zoomLevel 2.5, minW is 1000, cropW is 3000 * 1.5 / 3 / 2 = 750,
     * cropH is 562, giving Rect(750, 562, 3250, 2438).
     */
    private fun getZoomRect(zoomLevel: Float, maxDigitalZoom: Float): Rect {
        val activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        val minW = (activeArray!!.width() / maxDigitalZoom).toInt()
        val minH = (activeArray.height() / maxDigitalZoom).toInt()
        val difW = activeArray.width() - minW
        val difH = activeArray.height() - minH
        val cropW = difW * (zoomLevel - 1) / (maxDigitalZoom - 1) / 2f
        val cropH = difH * (zoomLevel - 1) / (maxDigitalZoom - 1) / 2f
        return Rect(cropW.toInt(), cropH.toInt(), activeArray.width() - cropW.toInt(), activeArray.height() - cropH.toInt())
    }

    /**
     * Same upper bound that startZoom clamps to, read from the currently opened camera.
     */
    fun getMaxZoom(): Float {
        return ZoomUtil.maxZoom(characteristics)
    }

    /**
     * Resetting zoomRatio does not resend it; the builder keeps its last zoom until the next
     * startZoom, which then scales from the minimum.
     */
    fun tapToFocus(event: MotionEvent): Boolean {
        zoomRatio = ZoomUtil.minZoom()
        // The repeating preview is stopped so the single trigger capture below goes out alone
        // before the preview restarts.
        session.stopRepeating()
        val meteringRectangle = meteringRectangle(event)
        submitRequest(CameraDevice.TEMPLATE_PREVIEW, surfaceView.holder.surface, false) {
            set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(meteringRectangle))
            set(CaptureRequest.CONTROL_AE_REGIONS, arrayOf(meteringRectangle))
            set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
            this
        }
        // The trigger goes out once; the repeating preview and later requests carry it idle.
        submitRequest(CameraDevice.TEMPLATE_PREVIEW, surfaceView.holder.surface, true) {
            set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
            this
        }
        // Always reports the touch as consumed.
        return true
    }

    /**
     * Maps a view touch into sensor coordinates; a touch at the centre of a 1920x1080 view becomes
     * (0.5, 0.5), stays there when rotated about the centre, then scales on a 4000x3000 array to
     * (2000, 1500), giving Rect(1700, 1275, 2300, 1725).
     */
    private fun meteringRectangle(event: MotionEvent): MeteringRectangle {
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
        val sensorArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!

        val halfTouchWidth = METERING_RECTANGLE_SIZE * sensorArraySize.width() / 2
        val halfTouchHeight = METERING_RECTANGLE_SIZE * sensorArraySize.height() / 2

        // Normalize the touch point, then rotate and scale it into sensor coordinates
        val touchPoint = floatArrayOf(
            event.x / SIZE_1080P.size.width,
            event.y / SIZE_1080P.size.height
        )
        val matrix = Matrix()
        // With orientation 90, the normalized corner (0, 0) rotates to (0, 1) and scales to (0,
        // 3000), so the box comes out as Rect(0, 2775, 300, 3000) after clamping.
        matrix.postRotate(-sensorOrientation.toFloat(), 0.5f, 0.5f)
        matrix.postScale(sensorArraySize.width().toFloat(), sensorArraySize.height().toFloat())
        matrix.mapPoints(touchPoint)

        // Clamping keeps the box inside the active array, so boxes near an edge come out smaller
        // than the full size.
        val left = (touchPoint[0] - halfTouchWidth).toInt().coerceIn(0, sensorArraySize.width())
        val top = (touchPoint[1] - halfTouchHeight).toInt().coerceIn(0, sensorArraySize.height())
        val right = (touchPoint[0] + halfTouchWidth).toInt().coerceIn(0, sensorArraySize.width())
        val bottom = (touchPoint[1] + halfTouchHeight).toInt().coerceIn(0, sensorArraySize.height())
        val focusArea = Rect(left, top, right, bottom)

        return MeteringRectangle(focusArea, MeteringRectangle.METERING_WEIGHT_MAX)
    }


    companion object {

        /**
         * Volatile so the unsynchronized first read in getInstance sees an instance published by
         * another thread.
         */
        @Volatile private var instance: CameraHelper_back? = null

        /**
         * Passed to ImageReader.newInstance as its maximum number of images.
         */
        private const val IMAGE_BUFFER_SIZE: Int = 3

        fun getInstance(
            activity: Activity,
            lifecycleScope: LifecycleCoroutineScope,
            surfaceView: AutoFitSurfaceView
        ): CameraHelper_back {
            // Double-checked creation. Until onDestroy, the activity, scope and view passed in are
            // ignored and the same instance is returned.
            return instance ?: synchronized(this) {
                instance ?: CameraHelper_back(activity, lifecycleScope, surfaceView)
                    .also { instance = it }
            }
        }
    }

}

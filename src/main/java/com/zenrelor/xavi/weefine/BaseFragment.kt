/*
 * Holds the camera-screen behaviour that concrete fragments inherit: an idle countdown that turns
 * on a sleep overlay, permission requests, pressure-sensor reading, frame capture through
 * PixelCopy or glReadPixels, file naming and saving, gallery export, a recording timer and a timed
 * photo preview. The countdown and the preview auto-hide both go through one main-looper handler
 * that holds the fragment only weakly. sendSleepMsg restarts the countdown from onStart, onResume
 * and stopSleepMode, and onPause cancels it. Subclasses must assign _fragmentCameraBinding before
 * onStart, because onStart and sleep mode read it through a non-null accessor. They must also
 * implement onStartSleepMode, which runs after the recorder is paused.
 */
package com.zenrelor.xavi.weefine

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.opengl.GLException
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.databinding.FrgCameraMainBinding
import com.zenrelor.xavi.weefine.utils.ImageUtil
import com.zenrelor.xavi.weefine.view.SampleCameraGLView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.IntBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.microedition.khronos.opengles.GL10
import kotlin.random.Random

abstract class BaseFragment : Fragment() {

    companion object {
        /**
         * Read once, when the companion is first initialised, from the app's setting. Being a var,
         * it can be replaced later, and sendSleepMsg uses whatever value it holds then. Zero
         * disables the countdown.
         */
        var SLEEP_OVER_TIME: Long = App.instance.getCameraSleepTime()
        const val MSG_SLEEP = 4999
        private const val MSG_PREVIEW = 3999
    }


    /**
     * Set by subclasses when they inflate their layout. Until it is set, any access through
     * fragmentCameraBinding throws a NullPointerException.
     */
    var _fragmentCameraBinding: FrgCameraMainBinding? = null
    val fragmentCameraBinding get() = _fragmentCameraBinding!!
    val cameraHelper: CameraHelper by lazy { CameraHelper.getInstance(requireActivity()) }
    /**
     * Lazy, so the first access must happen while the fragment is attached to an activity that
     * hosts R.id.fragment_container.
     */
    val navController: NavController by lazy { requireActivity().findNavController(R.id.fragment_container) }
    private var mSensorManager: SensorManager? = null
    private lateinit var mMySensorEventListener: MySensorEventListener
    /**
     * Remaining shots in a burst; captureBitmap sets it and counts it down.
     */
    var lianpaiNum = 0
    /**
     * Below Android 13 (TIRAMISU) the storage entry is WRITE_EXTERNAL_STORAGE, otherwise
     * READ_MEDIA_VIDEO; fine location is requested either way.
     */
    val permissions = arrayOf(
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_VIDEO
        },
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    var timer: Timer? = null
    private var currentSecond = 0
    private val PHOTO_EXTENSION = ".jpg"
    /**
     * Called at the end of startSleepMode, after the overlay is shown and the recorder is paused.
     */
    abstract fun onStartSleepMode()

    fun doAnimationTask(): Runnable {
        // The overlay view is looked up when this method is called, not when the Runnable runs, so
        // the binding must already be set.
        val overlay = fragmentCameraBinding.root.findViewById<View>(R.id.overlay)
        return Runnable {
            // Flash white animation
            val flashColor = Color.argb(150, 255, 255, 255)
            overlay.background = ColorDrawable(flashColor)
            overlay.postDelayed({
                // Remove white flash animation
                overlay.background = null
            }, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mMySensorEventListener = MySensorEventListener()

        // Only asks when at least one permission is missing, and ignores the outcome here; callers
        // that need a result call checkCameraAndMediaPermissions themselves.
        if (!XXPermissions.isGranted(this.requireContext(), permissions)) {
            checkCameraAndMediaPermissions({}, {})
        }
    }

    override fun onStart() {
        super.onStart()
        sendSleepMsg()
        // Raises the sleep overlay above its siblings so that, once visible, it receives the tap
        // that ends sleep mode.
        fragmentCameraBinding.relSleep.bringToFront()

        fragmentCameraBinding.relSleep.setOnClickListener {
            stopSleepMode()
        }
    }

    /**
     * The weak reference lets a delayed message outlive the fragment without keeping it alive; if
     * the fragment is gone, the message is dropped.
     */
    private val mHandler: MyHandler = MyHandler(WeakReference(this))
    private class MyHandler(val wrFragment: WeakReference<BaseFragment>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = wrFragment.get()
            if (fragment != null) {
                when (msg.what) {
                    MSG_PREVIEW -> {
                        fragment.cancelPreView()
                    }
                    MSG_SLEEP -> {
                        // While a recording runs, sleep is postponed by simply restarting the
                        // countdown.
                        if (fragment.cameraHelper.gpuCameraRecorder?.isStartRecorded() == true) {
                            fragment.sendSleepMsg()
                        }else{

                            var shouldSleep = true
                            val navDestination = fragment.navController.currentDestination
                            // The compass screen also keeps the device awake by restarting the
                            // countdown instead of sleeping.
                            if (navDestination != null && navDestination.id == R.id.compass_fragment) {
                                shouldSleep = false
                            }
                            if (shouldSleep) {
                                fragment.startSleepMode()
                            } else {
                                fragment.sendSleepMsg()
                            }
                        }

                    }
                }
            }
        }
    }

    fun sendSleepMsg() {
        // Removing first keeps at most one pending sleep message, so each call restarts the full
        // delay rather than adding another.
        mHandler.removeMessages(MSG_SLEEP)
        // 消息延时发送
        val time =SLEEP_OVER_TIME
        // The old message is already removed, so a zero delay leaves no countdown at all.
        if (time == 0L) return
        mHandler.sendEmptyMessageDelayed(MSG_SLEEP, time)
    }
    private fun startSleepMode() {
        // Global flag that stopSleepMode checks, so the recorder is resumed only when this method
        // has paused it.
        App.instance.isSleep = true
        fragmentCameraBinding.relSleep.visibility = View.VISIBLE
        cameraHelper.gpuCameraRecorder?.onPause()
        onStartSleepMode()
    }

    fun stopSleepMode() {
        // Calling this while awake therefore skips onResume on the recorder, but still hides the
        // overlay and restarts the countdown.
        if (App.instance.isSleep) {
            cameraHelper.gpuCameraRecorder?.onResume()
        }
        App.instance.isSleep = false
        fragmentCameraBinding.relSleep.visibility = View.GONE
        sendSleepMsg()
    }

    fun checkCameraAndMediaPermissions(onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String?>, allGranted: Boolean) {
                    // A partial grant counts as failure: the toast is shown and onSuccess is not
                    // called.
                    if (!allGranted) {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_fail), Toast.LENGTH_SHORT).show()
                        onFailure.invoke()
                        return
                    }
                    onSuccess.invoke()
                }

                override fun onDenied(permissions: MutableList<String?>, doNotAskAgain: Boolean) {
                    // onFailure runs before the toast and before any settings screen is opened.
                    onFailure.invoke()
                    if (doNotAskAgain) {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_manual_assign_fail_hint), Toast.LENGTH_SHORT).show()
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_fail_hint), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // onPause stopped the countdown, also when the fragment was not stopped in between.
        sendSleepMsg()
        if (mSensorManager == null) return
        // Without a barometer there is no listener to register, so App.instance.mPressure keeps
        // whatever value it already had.
        val defaultSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_PRESSURE)
        if (defaultSensor != null) {
            // SENSOR_DELAY_UI delivers readings at a rate suited to on-screen display.
            mSensorManager?.registerListener(
                    mMySensorEventListener, defaultSensor,
                    SensorManager.SENSOR_DELAY_UI
            )
            /*
              FASTEST：最灵敏，因为它会尽可能快的刷新数据,一般不会用于普通用户。
               GAME：游戏所需要的频率
              */
        }
    }

    override fun onPause() {
        super.onPause()
        if (mSensorManager == null) return
        // Pairs with the registration in onResume so readings stop while the fragment is paused.
        mSensorManager!!.unregisterListener(mMySensorEventListener)
        // Stops the sleep countdown while the fragment is not resumed; onResume schedules it again.
        mHandler.removeMessages(MSG_SLEEP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A preview still waiting to be hidden goes with the views it would hide.
        mHandler.removeMessages(MSG_PREVIEW)
    }

    fun captureBitmap(shotCount: Int, sampleGLView: SampleCameraGLView, waterBitmap: Bitmap?, bitmapReadyCallbacks: BitmapReadyCallbacks) {
        lianpaiNum = shotCount
        Log.e("Test", "captureBitmap: measuredWidth:" + sampleGLView.measuredWidth + " <> measuredHeight:" + sampleGLView.measuredHeight)
        // A count of zero or less ends the chain of recursive calls.
        if (lianpaiNum <= 0) return
        Log.e("Test", "captureBitmap: App.instance.photoSize;" + App.instance.photoSize)
        // The bitmap is sized to the view's current width and height; Bitmap.createBitmap throws
        // if either is zero, so the view must already be laid out.
        var snapshotBitmap = Bitmap.createBitmap(
                sampleGLView.width, sampleGLView.height, Bitmap.Config.ARGB_8888
        )

        // PixelCopy needs a Handler for its callback, and the Handler below is built on the
        // calling thread's Looper, so a thread without one gets one prepared here.
        if (Looper.myLooper() == null) Looper.prepare()

        PixelCopy.request(sampleGLView, snapshotBitmap, { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                Log.e("Test", "SUCCESS ")
                if (waterBitmap != null) {
                    // The copied frame is replaced by the result of
                    // ImageUtil.createWaterMaskRightTop with waterBitmap and the values 15 and 15.
                    snapshotBitmap = ImageUtil.createWaterMaskRightTop(requireContext(), snapshotBitmap, waterBitmap, 15, 15)
                }

                // The listener is always invoked on the UI thread, whichever thread ran the copy
                // callback.
                requireActivity().runOnUiThread {
                    bitmapReadyCallbacks.onBitmapReady(
                            snapshotBitmap,
                            lianpaiNum == 1
                    )
                }
            } else {
                Log.e("Test", "FAILED")
            }
            // Each copy, failed or not, lowers the count and starts the next one from this
            // callback, so shotCount = 3 gives three copies in turn.
            lianpaiNum--
            captureBitmap(lianpaiNum, sampleGLView, waterBitmap, bitmapReadyCallbacks)
        }, Handler(Looper.myLooper()!!))

    }

    /**
     * Makes one copy of the view, with no watermark, and always reports it with isLast set to
     * true.
     */
    fun captureBitmapForVideo(sampleGLView: SampleCameraGLView, bitmapReadyCallbacks: BitmapReadyCallbacks) {
        Log.e("Test", "captureBitmap: App.instance.photoSize;" + App.instance.photoSize)
        var snapshotBitmap = Bitmap.createBitmap(
                sampleGLView.width, sampleGLView.height, Bitmap.Config.ARGB_8888
        )

        if (Looper.myLooper() == null) Looper.prepare()

        PixelCopy.request(sampleGLView, snapshotBitmap, { copyResult ->
            if (copyResult == PixelCopy.SUCCESS) {
                Log.e("Test", "SUCCESS ")
                requireActivity().runOnUiThread {
                    bitmapReadyCallbacks.onBitmapReady(
                            snapshotBitmap,
                            true
                    )
                }
            } else {
                Log.e("Test", "FAILED")
            }
        }, Handler(Looper.myLooper()!!))

    }

    interface BitmapReadyCallbacks {
        /**
         * Receives each captured frame; isLast is the flag computed by the capturing method.
         */
        fun onBitmapReady(bitmap: Bitmap?, isLast: Boolean)
    }

    private class MySensorEventListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            val sensor = event?.sensor
            if (event != null && sensor != null) {
                if (sensor.type == Sensor.TYPE_PRESSURE) {
                     // Stores the first reading value truncated toward zero, so a reading of
                     // 1013.7 is stored as 1013.
                     App.instance.mPressure = event.values[0].toInt()
                }
            }
        }
        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /**
     * The sensor panel is shown only when the SYS_BLEINFO_TYPE setting is 1 (default 0) and the
     * app reports sensor support. Otherwise it is INVISIBLE and keeps its layout space. The device
     * image is made visible in every case.
     */
    fun setIsShowSensorInfo(){
        if (App.instance.getDefaultOrChoose(
                SetType.SYS_BLEINFO_TYPE,
                0
            ) == 1 && App.instance.hasSensorFunction
        ) {
            requireActivity().findViewById<LinearLayout>(R.id.lin_sensor_parent).visibility = View.VISIBLE
        } else {
            requireActivity().findViewById<LinearLayout>(R.id.lin_sensor_parent).visibility = View.INVISIBLE
        }
        requireActivity().findViewById<RelativeLayout>(R.id.rel_img_device).visibility = View.VISIBLE
    }

    fun createBitmapFromGLSurface(w: Int, h: Int, gl: GL10): Bitmap? {
        // bitmapBuffer receives the raw pixels; bitmapSource collects the converted and flipped
        // rows passed to Bitmap.createBitmap.
        val bitmapBuffer = IntArray(w * h)
        val bitmapSource = IntArray(w * h)
        val intBuffer = IntBuffer.wrap(bitmapBuffer)
        intBuffer.position(0)
        try {
            // Must run on the thread that owns the current GL context. Rows come back starting
            // from the bottom of the surface.
            gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer)
            var sourceRowOffset: Int
            var targetRowOffset: Int
            for (i in 0 until h) {
                sourceRowOffset = i * w
                // Each source row is written to the mirrored target row, which turns the image
                // upright; with h = 4, row 0 goes to row 3 and row 3 to row 0.
                targetRowOffset = (h - i - 1) * w
                for (j in 0 until w) {
                    val texturePixel = bitmapBuffer[sourceRowOffset + j]
                    val blue = texturePixel shr 16 and 0xff
                    val red = texturePixel shl 16 and 0x00ff0000
                    // Keeps bits 24–31 and 8–15 and swaps the lowest byte with bits 16–23, so
                    // 0xFF3366CC becomes 0xFFCC6633.
                    val pixel = texturePixel and 0xff00ff00.toInt() or red or blue
                    bitmapSource[targetRowOffset + j] = pixel
                }
            }
        } catch (e: GLException) {
            Log.e("CreateBitmap", "createBitmapFromGLSurface: " + e.message, e)
            return null
        }

        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888)
    }

    open fun saveAsPngImage(bitmap: Bitmap, filePath: String?): Boolean {
        try {
            val fileOutputStream = FileOutputStream(File(filePath))
            // The encoding follows the PHOTO_FORMAT_TYPE setting: 0 is PNG, 1 JPEG, 2 WEBP, and
            // any other value PNG. This is the same mapping getImageFilePath uses for the
            // extension. PNG ignores the quality value of 100.
            when (App.instance.getDefaultOrChoose(SetType.PHOTO_FORMAT_TYPE, 0)) {
                0 -> {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }
                1 -> {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                }
                2 -> {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fileOutputStream)
                }
                else -> {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                }
            }
            fileOutputStream.close()
            // True only after the bitmap was compressed and the stream closed without an
            // exception.
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Nothing was written, so there is nothing for the caller to export.
        return false
    }

    open fun saveAsPngImage2(bitmap: Bitmap, filePath: String?) {
        try {
            val fileOutputStream = FileOutputStream(File(filePath))
            // Always PNG whatever the setting, so the quality of 70 has no effect. Failures are
            // only printed and nothing is returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fileOutputStream)
            fileOutputStream.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun generateFilename(extension: String): String {
        // A random UUID followed by the extension, so ".jpg" gives a name such as "<uuid>.jpg".
        return "${UUID.randomUUID()}$extension"
    }

    open fun getImageFilePath(): String {
        val androidImageFolder = getAndroidImageFolder().absolutePath
        // The pattern is year and month, then day, then hours, minutes and seconds. The
        // Math.random() value added after it keeps two photos taken in the same second from
        // sharing a name.
        val simpleDateFormat = SimpleDateFormat("yyyyMM_dd-HHmmss")
        val imageFileName = simpleDateFormat.format(Date())
        var imageFile: String
        // The suffix follows the same PHOTO_FORMAT_TYPE mapping as saveAsPngImage, so a file saved
        // there gets the extension that matches its encoding.
        when (App.instance.getDefaultOrChoose(SetType.PHOTO_FORMAT_TYPE, 0)) {
            0 -> {
                imageFile = androidImageFolder + "/" + imageFileName +
                        "_" + (Math.random()) + "diveCamera.png"
            }
            1 -> {
                imageFile = androidImageFolder + "/" + imageFileName +
                        "_" + (Math.random()) + "diveCamera.jpg"
            }
            2 -> {
                imageFile = androidImageFolder + "/" + imageFileName +
                        "_" + (Math.random()) + "diveCamera.webp"
            }
            else -> {
                imageFile = androidImageFolder + "/" + imageFileName +
                        "_" + (Math.random()) + "diveCamera.png"
            }
        }
        return imageFile
    }

    var videoImagePath: String? = null
    open fun getVideoImageFilePath(): String {
        val androidImageFolder = getAndroidImageFolder().absolutePath
        val simpleDateFormat = SimpleDateFormat("yyyyMM_dd-HHmmss")
        val imageFileName = simpleDateFormat.format(Date())

        // Only the timestamp and a random digit from 0 to 9 separate thumbnail names, and the
        // thumbnail is always named .png.
        return androidImageFolder + "/" + imageFileName +
                "_" + (Random.nextInt(0, 10)) + "thumb.png"
    }

    /**
     * Open so subclasses can point image and thumbnail paths at another folder.
     */
    open fun getAndroidImageFolder(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)


    open fun exportPngToGallery(context: Context, filePath: String) {
        Log.e("Test", "filePath:$filePath")
        val pngFile = File(filePath)
        val uri =
            FileProvider.getUriForFile(context, context.packageName + ".provider", pngFile)
        context.sendBroadcast(Intent(Camera.ACTION_NEW_PICTURE, uri))
        // The MIME type comes from the file's extension, so "png" gives "image/png"; the scan
        // makes the file appear in gallery apps.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(pngFile.extension)
        MediaScannerConnection.scanFile(context, arrayOf(pngFile.absolutePath), arrayOf(mimeType)) { _, _ -> }
    }

    open fun exportMp4ToGallery(context: Context, filePath: String) {
        val mp4File = File(filePath)
        // The MIME type comes from the app's video save setting, not from the file's extension.
        val mimeType = App.instance.getVideoSaveFormat().mimeType
        val fileName = mp4File.name
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // From Android 10 (Q) the entry is placed by relative path under DCIM; earlier versions
        // need the absolute DATA path built from external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else {
            values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/" + fileName)
        }
        val external = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // The new entry is empty until the recording's bytes are copied into it.
        context.contentResolver.insert(external, values)?.let { uri ->
            context.contentResolver.openOutputStream(uri)?.use { out -> mp4File.inputStream().use { it.copyTo(out) } }
        }
        context.sendBroadcast(
                Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://$filePath")
                )
        )
    }

    open fun getVideoFilePath(format: String): String {
        val androidVideoFolder = getAndroidMoviesFolder().absolutePath
        val simpleDateFormat = SimpleDateFormat("yyyyMM_dd-HHmmss")
        val videoFileName = simpleDateFormat.format(Date())

        // The name holds only the timestamp and the format, so "mp4" gives
        // ".../Movies/<timestamp>diveCamera.mp4".
        return androidVideoFolder + "/" + videoFileName + "diveCamera." + format
    }

    open fun getAndroidMoviesFolder(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

    interface OnTimeChangeListener {
        fun onTimeChanged(second: Int)
    }

    fun startRecordTimer(
            onTimeChangeListener: OnTimeChangeListener
    ) {
        // A cancelled Timer cannot be reused, so each start creates a new one and resets the count
        // to zero.
        timer = Timer()
        currentSecond = 0
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, so the listener must move to the main
                // thread before touching views.
                currentSecond++
                onTimeChangeListener.onTimeChanged(currentSecond)
            }
        }
        // The first tick arrives after one second and reports 1, then one tick follows each
        // second.
        timer?.schedule(task, 1000, 1000)
    }

    fun stopRecordTimer() {
        // Ends the ticks; the Timer object stays in the field until the next start replaces it.
        timer?.cancel()
    }

    @SuppressLint("DefaultLocale")
    fun formatSeconds(seconds: Int): String? {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        // Minutes are not capped at 59, so 125 gives "02:05" and 3725 gives "62:05".
        return String.format("%02d", minutes) + ":" + String.format("%02d", remainingSeconds)
    }

    @SuppressLint("DefaultLocale")
    fun formatMin(seconds: Int): String? {
        val min = seconds / 60
        var result = String.format("%02d", min)
        // Whole minutes, unpadded below ten and two digits above: 125 gives "2" and 725 gives
        // "12".
        if (min < 10) {
            result = String.format("%01d", min)
        }
        return result
    }

    fun doShowPreViewMode() {
        // Moves to the preview destination through the navigation action.
        navController.navigate(R.id.action_camera_to_preview)
    }

    fun doClosePreViewMode() {
    }

    fun doPreView(isPhoto: Boolean, bitmap: Bitmap) {
        Log.e("Test", "filePath:$bitmap")
        // The preview view is looked up in the activity, not in the fragment's binding.
        val photoView = requireActivity().findViewById<ImageView>(R.id.photoView)
        photoView.visibility = View.VISIBLE
        photoView.setImageBitmap(bitmap)
        // Tapping the preview hides it before the automatic timeout.
        photoView.setOnClickListener {
            cancelPreView()
        }

        // Each new preview drops the previous pending hide, so the image stays visible for a full
        // 1800 ms from the latest call.
        mHandler.removeMessages(MSG_PREVIEW)
        mHandler.sendEmptyMessageDelayed(MSG_PREVIEW, 1800)
    }

    fun cancelPreView(){
        // INVISIBLE hides the view but keeps its layout space. The MSG_PREVIEW handler also calls
        // this when the delay ends.
        requireActivity().findViewById<ImageView>(R.id.photoView).visibility = View.INVISIBLE
    }

}

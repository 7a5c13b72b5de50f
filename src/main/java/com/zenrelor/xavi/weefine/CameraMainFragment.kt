/*
 * Drives the main camera screen: it hosts the GL preview and its recorder, turns key messages from
 * EventBus into moves through a left-hand settings menu and its popups, starts photo capture or
 * toggles video recording, and mirrors battery, sensor and leakage reports in the UI.
 * onViewCreated registers for EventBus, wires the menu adapter and refreshes
 * App.instance.cameraList. onResume then builds a fresh preview view and recorder through
 * setUpCamera and registers this fragment as App's left-set listener, and onStop undoes both and
 * releases the recorder. Mode and layout state is shared through App's isRecord and isFullScreen
 * flags and App.instance fields such as photoSize and flParentSize. The recorder's callbacks, not
 * startCamera, run the photo grab and the finished-video bookkeeping.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.daasuu.gpuv.camerarecorder.CameraRecordListener
import com.daasuu.gpuv.egl.filter.GlFilter
import com.daasuu.gpuv.egl.filter.GlFilterGroup
import com.daasuu.gpuv.utils.ScreenUtils
import com.hjq.permissions.XXPermissions
import com.kelin.photoselector.model.EventMessage
import com.zenrelor.xavi.weefine.adapter.CameraLeftViewAdapter
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.CameraMediaBean
import com.zenrelor.xavi.weefine.bean.DeviceSensorInfo
import com.zenrelor.xavi.weefine.bean.MenuType
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.databinding.FrgCameraMainBinding
import com.zenrelor.xavi.weefine.fliter.FilterType
import com.zenrelor.xavi.weefine.ktx.showMessage
import com.zenrelor.xavi.weefine.ktx.showToast
import com.zenrelor.xavi.weefine.listener.CameraHomeLeftSetListener
import com.zenrelor.xavi.weefine.pop.CameraFilterListPop
import com.zenrelor.xavi.weefine.pop.ChangValuePop
import com.zenrelor.xavi.weefine.pop.CommSettingMenuPop
import com.zenrelor.xavi.weefine.utils.DBUtils
import com.zenrelor.xavi.weefine.utils.ImageUtil
import com.zenrelor.xavi.weefine.view.FocusPointDrawable
import com.zenrelor.xavi.weefine.view.SampleCameraGLView

import java.io.Closeable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Set as App.instance.cameraHomeLeftSetListener from onResume to onStop; the five change callbacks
 * (left set, right set, battery, sensor, water) all post their work through runOnUiThread.
 */
class CameraMainFragment : BaseFragment(), CameraHomeLeftSetListener {

    companion object {
        private const val TAG = "CameraMainFragment"
        private const val IMAGE_BUFFER_SIZE: Int = 3
        private const val IMAGE_CAPTURE_TIMEOUT_MILLIS: Long = 5000
        private const val SPRING_STIFFNESS: Float = 800f
        private const val SPRING_DAMPING_RATIO = 0.35f
        private const val SPRING_STIFFNESS_ALPHA_OUT: Float = 100f
        private fun createFile(context: Context, extension: String): File {
            val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US)
            return File(context.filesDir, "IMG_${sdf.format(Date())}.$extension")
        }

        /**
         * Bundles a captured Image with its capture metadata, orientation and format; close() only
         * closes the Image, which returns its buffer to its producer, so a holder can release it
         * with use {}.
         */
        data class CombinedCaptureResult(
            val image: Image,
            val metadata: CaptureResult,
            val orientation: Int,
            val format: Int
        ) : Closeable {
            override fun close() = image.close()
        }
    }

    /**
     * Checked and then cleared by onCameraThreadFinish: when it is true at that moment the camera
     * is rebuilt through setUpCamera, so a single finish triggers at most one rebuild.
     */
    internal var toggleClick = false
    /**
     * Inflated in onViewCreated without being attached to any parent; it only serves as an
     * off-screen renderer for getWaterBitmap, which must not run before onViewCreated because the
     * property is lateinit.
     */
    private lateinit var tvWatermark: TextView
    /**
     * Renders the watermark text into a bitmap: it fills tvWatermark with the current time, the
     * converted coordinates and, with sensor support, depth and temperature, then measures, lays
     * out and draws the detached view onto an ARGB_8888 canvas of exactly its measured size. Each
     * call rebuilds the bitmap from the current values in App.instance.deviceSensorInfo.
     */
    private fun getWaterBitmap(): Bitmap{
        val geshi = ImageUtil.convert(App.instance.deviceSensorInfo.latitude,App.instance.deviceSensorInfo.longitude)
        val builder = StringBuffer()
        builder.append(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        builder.append("\n")
        builder.append(geshi)
        // Only with sensor support are the depth line (in m) and the temperature line (in ℃)
        // appended, so the bitmap grows by two lines in that case.
        if (App.instance.hasSensorFunction){
            builder.append("\n")
            builder.append(getString(R.string.tv_water_depth_title)+"："+App.instance.deviceSensorInfo.depth+"m")
            builder.append("\n")
            builder.append(getString(R.string.tv_water_temperature_title)+"："+App.instance.deviceSensorInfo.temperature+"℃")
        }
        tvWatermark.text = builder.toString()
        val windowManager = requireActivity().windowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        // 2. 测量 TextView 大小
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        // The view is never attached, so without this explicit measure and layout its width and
        // height stay 0 and Bitmap.createBitmap would throw; the AT_MOST specs let the text keep
        // its natural size but cap it at the screen, so a long coordinate line wraps instead of
        // running past the display.
        tvWatermark.measure(widthMeasureSpec, heightMeasureSpec)

        // 3. 布局 TextView
        val measuredWidth: Int = tvWatermark.measuredWidth
        // Layout is what sets width and height, which the bitmap size below reads; placing it at
        // 0,0 makes the drawing start at the view's top-left corner of the canvas.
        tvWatermark.layout(0, 0, measuredWidth, tvWatermark.measuredHeight)
        Log.e("Test", "waterMark width:" + tvWatermark.width)
        Log.e("Test", "waterMark height:" + tvWatermark.height)
        // 4. 创建 Bitmap
        val bitmap = Bitmap.createBitmap(tvWatermark.width, tvWatermark.height, Bitmap.Config.ARGB_8888)

        // 5. 用 Canvas 绘制 TextView
        val canvas = Canvas(bitmap)
        // Draws background and text straight onto the canvas; with no parent, no clipping or
        // translation is applied.
        tvWatermark.draw(canvas)
        return bitmap
    }

    /**
     * Output path of the current recording, assigned in startCamera just before the recorder
     * starts and read by onRecordComplete when saving the media entry.
     */
    private var filepath: String? = null
    /**
     * Recreated by every setUpCameraView and set to null by releaseCamera, so it is null between
     * onStop and the next onResume; the code reading it with !! assumes the camera is set up.
     */
    internal var sampleGLView: SampleCameraGLView? = null
    private val focusPointView: View
        get() = fragmentCameraBinding.root.findViewById(R.id.focusPoint)
    private val parentShowView: FrameLayout
        get() = fragmentCameraBinding.parentShowView

    /**
     * Default filter: a group holding a single plain GlFilter. onResume applies it after each
     * camera setup, and choosing the first entry of the filter list restores it.
     */
    internal val gpuImageAdjustFilterGroup: GlFilterGroup by lazy {
        GlFilterGroup(GlFilter())
    }

    /**
     * Lazy so the adapter is first built in onViewCreated, after cameraLeftViewOnClickListener
     * (declared further down) has been initialised; an eager initialiser here would pass a
     * listener that is still null.
     */
    internal val cameraLeftViewAdapter: CameraLeftViewAdapter by lazy {
        CameraLeftViewAdapter(cameraLeftViewOnClickListener)
    }

    internal val cameraSetUtils: CameraDoSetUtils by lazy {
        CameraDoSetUtils()
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the popup is built on
     * first use and then kept for the fragment's lifetime.
     */
    internal val commSetPop: CommSettingMenuPop by lazy {
        CommSettingMenuPop(requireActivity(), CommSetPopListener(this))
    }

    private val cameraFilterListPop: CameraFilterListPop by lazy {
        CameraFilterListPop(requireActivity())
    }

    /**
     * Value-adjusting popup shared by the focal-length menu and by up/down keys in photo settings;
     * its isShow() decides in several places which layer a key press targets.
     */
    internal val changValuePop: ChangValuePop by lazy {
        ChangValuePop(requireActivity(), ChangValueListener(this))
    }

    /**
     * Receives the left menu's actions and turns them into popup changes and recorder calls; the
     * adapter's menuType is the state that selects which popup each action is routed to.
     */
    private val cameraLeftViewOnClickListener = object : CameraLeftViewAdapter.CameraLeftViewOnClickListener {
        // Flips App.isFullScreen and tells the adapter, then updateParentView recomputes the
        // container size and preview scale for the new mode.
        override fun fullScreen() {
            if (App.isFullScreen) {
                App.isFullScreen = false
                cameraLeftViewAdapter.updateIsFull(false)
            } else {
                App.isFullScreen = true
                cameraLeftViewAdapter.updateIsFull(true)
            }
            updateParentView()
        }

        // Focuses on the centre of the preview: getLocationInWindow gives the view's top-left in
        // window coordinates and half the width and height is added, e.g. a 1080×1440 view at (0,
        // 120) focuses at (540, 840). The view size is passed along with the point.
        override fun doManualFocus() {
            val location = IntArray(2)
            sampleGLView?.getLocationInWindow(location)
            val centerX = location[0] + sampleGLView?.width!! / 2
            val centerY = location[1] + sampleGLView?.height!! / 2
            cameraHelper.getGPUCameraRecorder()!!.changeManualFocusPoint(
                centerX.toFloat(),
                centerY.toFloat(),
                sampleGLView?.width!!,
                sampleGLView?.height!!
            )
        }

        // Resetting only applies while the value popup is open; otherwise the call does nothing.
        override fun reSetChangeValueDialog() {
            if (changValuePop.isShow()) {
                changValuePop.resetValue()
            }
        }

        // Each back press closes just one layer: in the focal-length menu it closes the value
        // popup and returns to NORMAL; otherwise an open secondary settings popup is closed alone,
        // then an open value popup (hiding the reset button), and only when neither is open are
        // the settings and filter popups closed and the menu reset to NORMAL.
        override fun back() {
            if (cameraLeftViewAdapter.menuType == MenuType.FOCAL_LENGTH_SET) {
                changValuePop.dismiss()
                cameraLeftViewAdapter.updateIsShowResetBtn(false, App.isFullScreen)
                cameraLeftViewAdapter.initNormalData()
                cameraLeftViewAdapter.menuType = MenuType.NORMAL
            } else {
                if (commSetPop.getCommSet2Pop().isShow()) {
                    Log.e("Test", "commSet2Pop.isShow;" + commSetPop.getCommSet2Pop().isShow())
                    commSetPop.getCommSet2Pop().dismiss()
                    return
                }
                if (changValuePop.isShow()) {
                    cameraLeftViewAdapter.updateIsShowResetBtn(false, App.isFullScreen)
                    changValuePop.dismiss()
                } else {
                    commSetPop.dismiss()
                    cameraLeftViewAdapter.initNormalData()
                    cameraLeftViewAdapter.menuType = MenuType.NORMAL
                    cameraFilterListPop.dismiss()
                }
            }
        }

        // The settings popup is dismissed before being shown, so it is always reopened for the
        // requested menuType.
        override fun showCommSetDialog(menuType: MenuType) {
            dismissSetDialog()
            commSetPop.show(requireActivity(), fragmentCameraBinding.rvLeftView, menuType)
        }

        // Shows the reset button for as long as the value popup is open; back() hides it again
        // when it closes the popup.
        override fun showChangeFocalLengthSetDialog(settingBean: SettingBean) {
            changValuePop.show(
                requireActivity(),
                fragmentCameraBinding.rvLeftView,
                null,
                settingBean.setType,
                settingBean
            )
            cameraLeftViewAdapter.updateIsShowResetBtn(true, App.isFullScreen)
        }

        // With a selection pending in the settings popup, ok() confirms it. Otherwise it pages
        // through the settings: PHOTO_SET or VIDEO_SET goes to COMM_SET, COMM_SET to SYSTEM_SET,
        // and SYSTEM_SET back to VIDEO_SET or PHOTO_SET depending on App.isRecord, reopening the
        // popup for the new page each time; in CAMERA_FILTER it applies the chosen filter. Other
        // menu types do nothing.
        override fun ok() {
            if (commSetPop.isChoose()) {
                commSetPop.ok()
            } else {
                if (cameraLeftViewAdapter.menuType == MenuType.PHOTO_SET || cameraLeftViewAdapter.menuType == MenuType.VIDEO_SET) {
                    cameraLeftViewAdapter.menuType = MenuType.COMM_SET
                    cameraLeftViewAdapter.showCommSet()
                    commSetPop.show(requireActivity(), fragmentCameraBinding.rvLeftView, cameraLeftViewAdapter.menuType)
                } else if (cameraLeftViewAdapter.menuType == MenuType.COMM_SET) {
                    cameraLeftViewAdapter.menuType = MenuType.SYSTEM_SET
                    cameraLeftViewAdapter.showSysSet()
                    commSetPop.show(requireActivity(), fragmentCameraBinding.rvLeftView, cameraLeftViewAdapter.menuType)
                } else if (cameraLeftViewAdapter.menuType == MenuType.SYSTEM_SET) {
                    if (App.isRecord) {
                        cameraLeftViewAdapter.menuType = MenuType.VIDEO_SET
                        cameraLeftViewAdapter.showVideoSet()
                        commSetPop.show(requireActivity(), fragmentCameraBinding.rvLeftView, cameraLeftViewAdapter.menuType)
                    } else {
                        cameraLeftViewAdapter.menuType = MenuType.PHOTO_SET
                        cameraLeftViewAdapter.showPhotoSet()
                        commSetPop.show(requireActivity(), fragmentCameraBinding.rvLeftView, cameraLeftViewAdapter.menuType)
                    }
                } else if (cameraLeftViewAdapter.menuType == MenuType.CAMERA_FILTER) {
                    val filterType = cameraFilterListPop.getChoose()!!.values[0].value as FilterType
                    // Entry 0 restores the default adjust group instead of building a filter;
                    // every other entry creates a new GlFilter from its FilterType. getChoose()
                    // must be non-null here, since both reads use !!.
                    if (cameraFilterListPop.getChoose()!!.chooseIndex == 0) {
                        cameraHelper.getGPUCameraRecorder()!!.setFilter(gpuImageAdjustFilterGroup)
                        return
                    }
                    cameraHelper.getGPUCameraRecorder()!!.setFilter(FilterType.createGlFilter(filterType, requireContext()))
                }
            }
        }

        override fun focalZoomIn() {
            changValuePop.addValue()
        }

        override fun focalZoomOut() {
            changValuePop.lessenValue()
        }

        // Up moves the selection in the settings or filter popup. In PHOTO_SET with APP_MODE 1 or
        // 2, when only the value popup is open, it raises the value instead. Menu types outside
        // these lists are ignored.
        override fun goUp(menuType: MenuType) {
            if (menuType == MenuType.VIDEO_SET || menuType == MenuType.PHOTO_SET || menuType == MenuType.COMM_SET || menuType == MenuType.SYSTEM_SET) {
                val appMode = App.setParams[SetType.APP_MODE]
                if (menuType == MenuType.PHOTO_SET && (appMode == 1 || appMode == 2)) {
                    if (!commSetPop.isShow() && changValuePop.isShow()){
                        changValuePop.addValue()
                        return
                    }
                }
                commSetPop.up()
            } else if (menuType == MenuType.CAMERA_FILTER) {
                cameraFilterListPop.up()
            }
        }

        // Mirror of goUp: moves the selection down, or lowers the value in the same PHOTO_SET
        // case.
        override fun goDown(menuType: MenuType) {
            if (menuType == MenuType.VIDEO_SET || menuType == MenuType.PHOTO_SET || menuType == MenuType.COMM_SET || menuType == MenuType.SYSTEM_SET) {
                val appMode = App.setParams[SetType.APP_MODE]
                if (menuType == MenuType.PHOTO_SET && (appMode == 1 || appMode == 2)) {
                    if (!commSetPop.isShow() && changValuePop.isShow()){
                        changValuePop.lessenValue()
                        return
                    }
                }
                commSetPop.down()
            } else if (menuType == MenuType.CAMERA_FILTER) {
                cameraFilterListPop.down()
            }
        }

        override fun showFilterList() {
            cameraFilterListPop.show(fragmentCameraBinding.rvLeftView)
        }
    }

    /**
     * Only the settings popup is closed; the value and filter popups and the adapter's menuType
     * stay as they are.
     */
    fun dismissSetDialog() {
        commSetPop.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in _fragmentCameraBinding until onDestroyView sets it to null.
        _fragmentCameraBinding = FrgCameraMainBinding.inflate(inflater, container, false)
        return fragmentCameraBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("Test", "cameraMain_ViewCreated")
        // Paired with unregister in onDestroyView, so each view lifetime registers once; EventBus
        // throws if the same subscriber registers twice. Because onResultData is sticky,
        // registering also delivers any sticky EventMessage EventBus still holds straight away.
        EventBus.getDefault().register(this)//全局监听
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        if (App.instance.isDebug) {
            fragmentCameraBinding.btnSnap.visibility = View.VISIBLE
        }else{
            fragmentCameraBinding.btnSnap.visibility = View.INVISIBLE
        }
        // Change animations are turned off on the item animator just below, so items updated in
        // place redraw directly instead of cross-fading.
        fragmentCameraBinding.rvLeftView.layoutManager = LinearLayoutManager(requireActivity())
        (fragmentCameraBinding.rvLeftView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        fragmentCameraBinding.rvLeftView.adapter = cameraLeftViewAdapter
        // Starts the list on the NORMAL top-level items.
        cameraLeftViewAdapter.initNormalData()
        fragmentCameraBinding.btnSnap.setOnClickListener {
            doCamera()
        }
        fragmentCameraBinding.btnLog.setOnClickListener {
            toLogList()
        }
        //水印
        tvWatermark = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_water_mark_view, parentShowView, false) as TextView
        // Rebuilds App.instance.cameraList from the enumerated cameras on every view creation and
        // resets currentCameraId to the first one; with no cameras found the list is left empty
        // and currentCameraId keeps its earlier value.
        val manager =
            requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraList = App.instance.enumerateExtensionCameras(manager)
        App.instance.cameraList.clear()
        for (item in cameraList) {
            App.instance.cameraList.add(item.cameraId)
        }
        if (cameraList.isNotEmpty()) {
            App.instance.currentCameraId = cameraList[0].cameraId
        }
        Log.e("Test", "cameraList:" + cameraList)
        fragmentCameraBinding.imgDevice.setOnClickListener {
        }
    }

    /**
     * Replaces whatever is in parentShowView with a new SampleCameraGLView and the top overlay;
     * the overlay is added second so it draws above the preview. runOnUiThread runs the block at
     * once when already on the main thread, which is what lets setUpCamera read sampleGLView right
     * after calling this from onResume.
     */
    private fun setUpCameraView() {
        requireActivity().runOnUiThread {
            updateParentView()
            sampleGLView = null
            sampleGLView = SampleCameraGLView(requireActivity().applicationContext)
            fragmentCameraBinding.parentShowView.removeAllViews()
            fragmentCameraBinding.parentShowView.addView(sampleGLView)
            //搞一个view放在上面，可以定制个性
            val topView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.layout_camera_view_top, null, false)
            fragmentCameraBinding.parentShowView.addView(topView)
        }
    }

    /**
     * Sizes and scales the preview container: parentShowView is given the photo size and then
     * scaled to fill flParent, which is the whole screen in full-screen mode or its original
     * laid-out box otherwise. The work is posted to flParent so it runs after layout, when its
     * size and position are known.
     */
    internal fun updateParentView() {
        App.instance.getPreviewRatio()
        fragmentCameraBinding.flParent.post {
            // The original size and position are cached only on the first run and kept in
            // App.instance, so leaving full screen restores the box as first laid out, not the
            // full-screen size set later.
            if (App.instance.flParentSize == null) {
                App.instance.flParentSize = Size(fragmentCameraBinding.flParent.width, fragmentCameraBinding.flParent.height)
                App.instance.flParentX = fragmentCameraBinding.flParent.x
                App.instance.flParentY = fragmentCameraBinding.flParent.y
                Log.e("Test", "fragmentCameraBinding.SIZE:" + App.instance.flParentSize)
            }
            // parentParams is edited here but applied only inside the block below, after
            // flParent's params change.
            val parentParams = parentShowView.layoutParams
            parentParams.width = App.instance.photoSize.width
            parentParams.height = App.instance.photoSize.height
            var newSize:Size? = null
            // Already on the main thread inside post, so this block runs immediately, in order
            // with the code above.
            requireActivity().runOnUiThread {
                // Full screen gives flParent the screen size with no translation; otherwise the
                // cached size and translation from the first layout are restored.
                if (App.isFullScreen) {
                    val flPrams = ConstraintLayout.LayoutParams(
                        ScreenUtils.getScreenWidth(requireContext()),
                        ScreenUtils.getScreenHeight(requireContext())
                    )
                    newSize = Size(ScreenUtils.getScreenWidth(requireContext()),ScreenUtils.getScreenHeight(requireContext()))
                    fragmentCameraBinding.flParent.layoutParams = flPrams
                    fragmentCameraBinding.flParent.translationX = 0f
                    fragmentCameraBinding.flParent.translationY = 0f
                } else {
                    val flPrams = ConstraintLayout.LayoutParams(
                        App.instance.flParentSize!!.width,
                        App.instance.flParentSize!!.height
                    )
                    newSize = Size(App.instance.flParentSize!!.width,App.instance.flParentSize!!.height)
                    fragmentCameraBinding.flParent.layoutParams = flPrams
                    fragmentCameraBinding.flParent.translationX = App.instance.flParentX!!
                    fragmentCameraBinding.flParent.translationY = App.instance.flParentY!!
                }

                parentShowView.layoutParams = parentParams
                parentShowView.translationX = 0f
                parentShowView.translationY = 0f

                // The scale is chosen so the photo-sized box covers flParent. Example, not full
                // screen, photoSize 1080×1440 and newSize 1000×1400: scale 0.926, scale2 0.972,
                // totalScale 0.972, so the height fits and the width overflows slightly. In full
                // screen only the width ratio counts.
                val scale: Float = newSize!!.width.toFloat() / App.instance.photoSize.width
                Log.e("Test","scale:"+scale)
                val scale2: Float = newSize!!.height.toFloat() / App.instance.photoSize.height
                Log.e("Test","scale2:"+scale2)
                var totalScale = Math.max(scale,scale2)
                if (App.isFullScreen){
                    totalScale = newSize!!.width.toFloat() / App.instance.photoSize.width
                    Log.e("Test","全屏_scale:"+totalScale)
                }
                // Views scale about their centre by default, so setting x to width·(scale−1)/2
                // puts the scaled left edge at 0, while y = (newHeight − height)/2 centres the box
                // vertically. With the example above offsetX ≈ −15 and offsetY = −20.
                val offsetX = (parentParams.width* (totalScale-1)) / 2f
                val offsetY = (newSize!!.height - parentParams.height) / 2f
                Log.e("Test","offsetX:"+offsetX)
                Log.e("Test","offsetY:"+offsetY)
                parentShowView.setX(offsetX)
                parentShowView.setY(offsetY)
                parentShowView.scaleX = (totalScale)
                parentShowView.scaleY = (totalScale)

            }
        }
    }

    /**
     * Builds a new preview view and initialises the recorder on it with the current full-screen
     * flag and camera id; the listener below handles the recorder's events. Called from onResume
     * and again from onCameraThreadFinish after a toggle.
     */
    private fun setUpCamera() {
        setUpCameraView()
        cameraHelper.initGPUCameraRecorder(sampleGLView!!, App.isFullScreen, App.instance.currentCameraId, object : CameraRecordListener {
            override fun onGetFlashSupport(flashSupport: Boolean) {
            }

            override fun onRecordStart() {
            }

            // Runs on a background thread: it waits 900 ms, then stores the entry with the
            // thumbnail path set at start and exports the file. Both paths are taken now, so a
            // recording started within the wait keeps its own.
            override fun onRecordComplete() {
                val filepath = filepath
                val videoImagePath = videoImagePath
                Thread {
                    Thread.sleep(900)
                    val mediaBean = CameraMediaBean("", filepath)
                    mediaBean.videoImageUrl = videoImagePath
                    Log.e("Test_MMMM", "videoImagePath:" + videoImagePath)
                    Log.e("Test_MMMM", "cameraMediaBean:" + mediaBean)
                    DBUtils.addMedia(mediaBean)
                    // App.instance.baseContext is used, so the export doesn't depend on this
                    // fragment still being attached when the delayed thread reaches it.
                    exportMp4ToGallery(App.instance.baseContext, filepath!!)
                }.start()
            }

            override fun onError(exception: java.lang.Exception) {
            }

            // A rebuild is scheduled on the main thread only if toggleClick was set; the flag is
            // cleared either way.
            override fun onCameraThreadFinish() {
                if (toggleClick) {
                    requireActivity().runOnUiThread {
                        setUpCamera()
                    }
                }
                toggleClick = false
            }

            // Runs the photo grab on the main thread: it renders the watermark bitmap when the
            // watermark setting is 1, takes 3 frames in continuous mode and 1 otherwise, queues
            // doAnimationTask() on the preview container and hands the frames to
            // CameraReadyBitmapCallback.
            override fun onCameraReady() {
                Log.e("TestCAM", "拍照完成")
                requireActivity().runOnUiThread(Runnable {
                    var newBitmap: Bitmap? = null
                    // getWaterBitmap sets text on and lays out tvWatermark, so it has to run on
                    // the main thread, as it does here.
                    if (App.instance.getDefaultOrChoose(SetType.SYS_WATERMARK_TYPE, 0) == 1){
                        newBitmap = getWaterBitmap()
                    }

                    var photoNumber = 1
                    if (App.instance.getDefaultOrChoose(SetType.PHOTO_CONTINUOUS_TYPE, 0) == 1) {
                        photoNumber = 3
                    }
                    Log.e("Test","photoNum:"+photoNumber)
                    fragmentCameraBinding.parentShowView.post(doAnimationTask())
                    captureBitmap(photoNumber, cameraHelper.getGlView()!!,newBitmap,CameraReadyBitmapCallback(this@CameraMainFragment))


                })
            }

            // The characteristics are stored on App.instance first, so they are in place when
            // getHomeRightSetItem is called.
            override fun onCharacteristicsFinish(characteristics: CameraCharacteristics) {
                App.instance.characteristics = characteristics
                App.instance.getHomeRightSetItem()
            }

            // Only the ISO value is kept; the zoom argument is not used here.
            override fun onCameraBuildInfo(isoVal: Int, zoom: Float) {
                App.instance.isoValue = isoVal
                App.instance.getHomeRightSetItem()
            }

            override fun onVideoFileReady() {
            }

        })
    }



    /**
     * Swaps each indicator icon between its on and off image to mirror the current settings;
     * cameraType 0, 1 and 2 select one of three lens icons, and any other value leaves the
     * previous icon in place.
     */
    override fun onLeftSetChange(
        isRecord: Boolean,
        isFlash: Boolean,
        isShake: Boolean,
        isAutoFocus: Boolean,
        cameraType: Int,
        cameraMark: Boolean,
    ) {
        Log.e(
            "Test",
            "isRecord:" + isRecord + "-isFlash:" + isFlash + "-isShake:" + isShake + "-isAutoFocus:" + isAutoFocus + "-cameraType:" + cameraType + "-cameraMark:" + cameraMark
        )
        requireActivity().runOnUiThread{
            if (isRecord) {
                _fragmentCameraBinding!!.imgLeftSetIsRecord.setImageResource(R.mipmap.icon_mode_for_video)
            } else {
                _fragmentCameraBinding!!.imgLeftSetIsRecord.setImageResource(R.mipmap.icon_mode_for_photo)
            }
            if (isFlash) {
                _fragmentCameraBinding!!.imgLeftSetIsFlash.setImageResource(R.mipmap.icon_flash_on)
            } else {
                _fragmentCameraBinding!!.imgLeftSetIsFlash.setImageResource(R.mipmap.icon_flash_off)
            }
            if (isShake) {
                _fragmentCameraBinding!!.imgLeftSetIsShake.setImageResource(R.mipmap.icon_dou_on)
            } else {
                _fragmentCameraBinding!!.imgLeftSetIsShake.setImageResource(R.mipmap.icon_dou_off)
            }
            if (isAutoFocus) {
                _fragmentCameraBinding!!.imgLeftSetIsAutofocus.setImageResource(R.mipmap.icon_dialog_duijie_zidong)
            } else {
                _fragmentCameraBinding!!.imgLeftSetIsAutofocus.setImageResource(R.mipmap.icon_dialog_duijie_shoudong)
            }
            when (cameraType) {
                0 -> {
                    _fragmentCameraBinding!!.imgLeftSetIsCameratype.setImageResource(R.mipmap.icon_dialog_set_jingtou_guangjiao)
                }
                1 -> {
                    _fragmentCameraBinding!!.imgLeftSetIsCameratype.setImageResource(R.mipmap.icon_dialog_set_jingtou_chaojiguangjiao)
                }
                2 -> {
                    _fragmentCameraBinding!!.imgLeftSetIsCameratype.setImageResource(R.mipmap.icon_dialog_set_jingtou_weiju)
                }
            }
            if (cameraMark) {
                _fragmentCameraBinding!!.imgLeftSetIsCameramark.setImageResource(R.mipmap.icon_shuiyin_on)
            } else {
                _fragmentCameraBinding!!.imgLeftSetIsCameramark.setImageResource(R.mipmap.icon_shuiyin_off)
            }
        }
    }

    /**
     * Joins the values into one line, with two spaces between iso and geshi and no other
     * separators; updates are skipped unless the fragment is resumed.
     */
    override fun onRightSetChange(
        aperture: String,
        zoom: String,
        iso: String,
        geshi: String,
        pressure: String,
    ) {
        requireActivity().runOnUiThread{
            if (isResumed() && fragmentCameraBinding.tvBottomRightInfo != null){
                fragmentCameraBinding.tvBottomRightInfo.text =
                    aperture + zoom + iso + "  " + geshi + pressure
            }
        }
    }

    override fun onBatteryChange(phoneBattery: Int, deviceBattery: Int) {
        requireActivity().runOnUiThread {
            // Posted from the activity's timer thread: the view may be gone by the time this runs.
            _fragmentCameraBinding?.includeBattery?.batteryPhone?.setPower(phoneBattery)
            _fragmentCameraBinding?.includeBattery?.batteryDevice?.setPower(deviceBattery)
        }
    }

    /**
     * Shows temperature, depth and elapsed dive time. The time is the current epoch second minus
     * diveStartTime, so both are taken as seconds; e.g. a dive that began 754 seconds ago passes
     * 754 to formatMin, and a start time of 0 or less shows 0.
     */
    override fun onDeviceSensorChange(deviceSensorInfo: DeviceSensorInfo) {
        requireActivity().runOnUiThread {
            _fragmentCameraBinding!!.includeSensor.tvTemp.text = deviceSensorInfo.temperature.toString()
            val time = if (deviceSensorInfo.diveStartTime > 0) {
                val currentTime = (System.currentTimeMillis()/1000).toInt()
                currentTime - deviceSensorInfo.diveStartTime
            }else{
                0
            }
            _fragmentCameraBinding!!.includeSensor.tvTime.text = formatMin(time)
            _fragmentCameraBinding!!.includeSensor.tvDis.text = deviceSensorInfo.depth.toString()
        }
    }

    override fun onDeviceHasWaterChange(hasWater: Boolean) {
        requireActivity().runOnUiThread {
            // 漏水提醒开关开启时才弹窗
            val leakageAlertOn = App.instance.getDefaultOrChoose(SetType.SYS_LEAKAGE_TYPE, 0) == 1
            if (hasWater && leakageAlertOn) {
                showMessage(
                    getString(R.string.dialog_message_device_has_water),
                    getString(R.string.dialog_tips),
                    getString(R.string.dialog_ok),
                    {},
                    getString(R.string.dialog_cancel),
                    {}
                )
            }
        }
    }

    /**
     * Handles key messages on the main thread: key_camera runs doCamera, key_a to key_e drive the
     * left menu, key_long_a opens the compass, and keep_live and do_live go to the sleep helpers;
     * unknown types are ignored. Messages are dropped unless the current navigation destination is
     * this screen, which also covers a sticky message delivered on register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onResultData(data: EventMessage) {
        if (navController.currentDestination!!.id != R.id.camera_main_fragment) {
            return
        }
        Log.e("Test", "camera_home_data:" + data)
        when (data.type) {
            "key_camera" -> {
                doCamera()
            }
            "key_a" -> {
                cameraLeftViewAdapter.onFirstItemClick()
            }

            "key_b" -> {
                if (cameraLeftViewAdapter.menuType != MenuType.NORMAL) {
                    cameraLeftViewAdapter.onBackClick()
                }else{
                    changeRecordModeType()
                }
            }

            "key_c" -> {
                cameraLeftViewAdapter.onUpClick()
            }

            "key_d" -> {
                cameraLeftViewAdapter.onOkClick()
            }

            "key_e" -> {
                cameraLeftViewAdapter.onDownClick()
            }

            "key_long_a" -> {
                navController.navigate(R.id.action_camera_to_compass)
            }
            "keep_live" -> {
                sendSleepMsg()
            }
            "do_live" -> {
                stopSleepMode()
            }
        }
    }

    /**
     * Cycles the mode: from photo it switches to video; from video it first stops any running
     * recording and resets the timer text, then shows the preview screen when media exists or a
     * toast when none does, and returns to photo mode. The view and left-hand settings are
     * refreshed afterwards.
     */
    private fun changeRecordModeType() {
        if (App.isRecord) {
            if (cameraHelper.getGPUCameraRecorder()!!.isStartRecorded) {
                cameraHelper.getGPUCameraRecorder()!!.stop()
                stopRecordTimer()
                _fragmentCameraBinding!!.tvRecordTime.setText("00:00")
            }
        }
        // App.isRecord still holds the old value here; the first block only stops the recorder,
        // and this one decides the mode change.
        if (App.isRecord) {
            if (DBUtils.getAllCameraMediaList().size <= 0) {
                val noMediaText = getString(R.string.alert_not_media)
                showToast(noMediaText)
            } else {
                doShowPreViewMode()
            }
            App.isRecord = false
        } else {
            // App.isRecord is false in this branch, so this sets it to true.
            App.isRecord = !App.isRecord
        }
        requireActivity().runOnUiThread{
            changRecordViewType()
            App.instance.getHomeLeftSetItem()
        }
        Log.e("Test", "changeRecordModeType()")
    }

    /**
     * INVISIBLE keeps the record-time bar's space when leaving video mode; entering video mode
     * also resets it to the idle background.
     */
    private fun changRecordViewType() {
        if (App.isRecord) {
            _fragmentCameraBinding!!.linRecordBg.visibility = View.VISIBLE
            fragmentCameraBinding.linRecordBg.setBackgroundResource(R.drawable.sp_record_time_lin_bg)
        } else {
            _fragmentCameraBinding!!.linRecordBg.visibility = View.INVISIBLE
        }
    }

    internal fun toLogList() {
        navController.navigate(R.id.action_camera_to_log_list)
    }

    /**
     * Shoots only when the permissions are already granted; when they have to be requested the
     * callbacks just show a toast, so the user presses again after granting.
     */
    private fun doCamera() {
        if (!XXPermissions.isGranted(requireContext(), permissions)) {
            checkCameraAndMediaPermissions({
                    showToast(getString(R.string.common_permission_success))
                }
            ) {
                showToast(getString(R.string.common_permission_fail))
            }
        } else {
            startCamera()
        }
    }

    /**
     * In video mode each call toggles: if not recording it saves a thumbnail of the current frame,
     * picks the output path and starts the recorder and timer; if recording it stops both and
     * resets the display. In photo mode it only calls doFlash with the flash setting; the frame
     * grab in this fragment happens in onCameraReady.
     */
    private fun startCamera() {
        if (App.isRecord) {//录像
            if (!cameraHelper.getGPUCameraRecorder()!!.isStartRecorded) {
                fragmentCameraBinding.linRecordBg.setBackgroundResource(R.drawable.sp_record_time_lin_bg_ed)
                // The thumbnail path is fixed before recording starts; onRecordComplete stores
                // this same path with the video entry.
                videoImagePath = getVideoImageFilePath()
                captureBitmapForVideo(cameraHelper.getGlView()!!,object : BitmapReadyCallbacks {

                    override fun onBitmapReady(bitmap: Bitmap?, isLast: Boolean) {
                        if (bitmap != null){
                            // The PNG is written on a separate thread so the encoding and file
                            // write stay off the main thread.
                            Handler().post {
                                Thread{
                                    saveAsPngImage2(bitmap, videoImagePath)
                                }.start()
                            }
                        }
                    }
                })


                val videoSaveInfo = App.instance.getVideoSaveFormat()
                // The extension comes from the chosen save format, and the path is set before
                // start so onRecordComplete finds it.
                filepath = getVideoFilePath(videoSaveInfo.extension)
                val videoHasSound = App.instance.getVideoHasSound()
                // Flash is turned on for the recording only when enabled, and the stop branch
                // below always switches it off.
                if (App.instance.getIsOpenFlash()) {
                    cameraHelper.getGPUCameraRecorder()!!.switchFlashMode(true)
                }
                cameraHelper.getGPUCameraRecorder()!!.start(filepath, videoSaveInfo.vFormat, !videoHasSound)
                // The text update is posted through runOnUiThread, so the listener may be called
                // from any thread.
                startRecordTimer(object : OnTimeChangeListener {
                    override fun onTimeChanged(second: Int) {
                        val timeText = formatSeconds(second)
                        activity!!.runOnUiThread {
                            _fragmentCameraBinding!!.tvRecordTime.setText(timeText)
                        }
                    }
                })
            } else {
                fragmentCameraBinding.linRecordBg.setBackgroundResource(R.drawable.sp_record_time_lin_bg)
                cameraHelper.getGPUCameraRecorder()!!.switchFlashMode(false)
                cameraHelper.getGPUCameraRecorder()!!.stop()
                stopRecordTimer()
                _fragmentCameraBinding!!.tvRecordTime.setText("00:00")
            }
        } else {//拍照
            if (App.instance.getDefaultOrChoose(SetType.CAMERA_FLASH_MODE, 0) == 1) {
                cameraHelper.getGPUCameraRecorder()!!.doFlash(true)
            } else {
                cameraHelper.getGPUCameraRecorder()!!.doFlash(false)
            }
        }
    }

    /**
     * Order matters: setUpCamera creates the recorder that setFilter uses below with !!, and the
     * listener is set before getHomeLeftSetItem runs, so App.instance already has it at that
     * point.
     */
    override fun onResume() {
        super.onResume()
        Log.e("Test", "cameraMain_onResume")
        setIsShowSensorInfo()
        setUpCamera()
        App.instance.cameraHomeLeftSetListener = this
        App.instance.getHomeLeftSetItem()
        cameraHelper.getGPUCameraRecorder()!!.setFilter(gpuImageAdjustFilterGroup)
    }

    /**
     * Undoes onResume: stops an active recording and resets its timer, closes all three popups,
     * returns the menu to NORMAL, clears the listener on App.instance and releases the camera.
     */
    override fun onStop() {
        super.onStop()
        if (cameraHelper.getGPUCameraRecorder()?.isStartRecorded!!) {
            cameraHelper.getGPUCameraRecorder()?.stop()
            stopRecordTimer()
            _fragmentCameraBinding!!.tvRecordTime.setText("00:00")
        }
        commSetPop.dismiss()
        cameraFilterListPop.dismiss()
        changValuePop.dismiss()
        cameraLeftViewAdapter.initNormalData()
        cameraLeftViewAdapter.menuType = MenuType.NORMAL
        App.instance.cameraHomeLeftSetListener = null
        releaseCamera()
    }

    /**
     * Tears down in this order: pause the GL view, stop and release the recorder and drop it from
     * cameraHelper, then detach and drop the view. Each step checks for null first, so calling it
     * again after a release does nothing.
     */
    internal fun releaseCamera() {
        if (sampleGLView != null) {
            sampleGLView?.onPause()
        }
        if (cameraHelper.getGPUCameraRecorder() != null) {
            cameraHelper.getGPUCameraRecorder()!!.stop()
            cameraHelper.getGPUCameraRecorder()!!.release()
            cameraHelper.setGPUCameraRecorder(null)
        }
        if (sampleGLView != null) {
            _fragmentCameraBinding!!.parentShowView.removeView(sampleGLView)
            sampleGLView = null
        }
    }

    /**
     * Calls onBackClick() up to twice, backing out of at most two menu levels towards NORMAL.
     */
    override fun onStartSleepMode() {
        if (cameraLeftViewAdapter.menuType != MenuType.NORMAL) {
            cameraLeftViewAdapter.onBackClick()
            if (cameraLeftViewAdapter.menuType != MenuType.NORMAL) {
                cameraLeftViewAdapter.onBackClick()
            }
        }
    }

    /**
     * Popups are dismissed here as well as in onStop, and timer is cancelled if it exists.
     */
    override fun onDestroy() {
        Log.e("Test", "cameraMain_onDestroy")
        timer?.cancel()
        commSetPop.dismiss()
        cameraFilterListPop.dismiss()
        changValuePop.dismiss()
        super.onDestroy()
    }

    /**
     * Unregisters before the binding is cleared, matching the register in onViewCreated, so a
     * recreated view can register again.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)//取消全局监听
        _fragmentCameraBinding = null
        super.onDestroyView()
    }

    private fun showFocusPoint(focusPoint: View, focusX: Float, focusY: Float) {
        val focusPointDrawable = FocusPointDrawable()
        focusPointDrawable.setStrokeWidth(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3f,
                requireContext().resources.displayMetrics
            )
        )
        val animationAlphaIn = SpringAnimation(
            focusPoint,
            DynamicAnimation.ALPHA, 1f
        )
        animationAlphaIn.spring.setStiffness(SPRING_STIFFNESS)
        animationAlphaIn.spring.setDampingRatio(SPRING_DAMPING_RATIO)
        animationAlphaIn.addEndListener { dynamicAnimation, canceled, value, velocity ->
            val animationAlphaOut = SpringAnimation(
                focusPoint,
                DynamicAnimation.ALPHA, 0f
            )
            animationAlphaOut.spring.setStiffness(SPRING_STIFFNESS_ALPHA_OUT)
            animationAlphaOut.spring.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
            animationAlphaOut.start()
        }
        val animationScaleX = SpringAnimation(
            focusPoint,
            DynamicAnimation.SCALE_X, 1f
        )
        animationScaleX.spring.setStiffness(SPRING_STIFFNESS)
        animationScaleX.spring.setDampingRatio(SPRING_DAMPING_RATIO)
        val animationScaleY = SpringAnimation(
            focusPoint,
            DynamicAnimation.SCALE_Y, 1f
        )
        animationScaleY.spring.setStiffness(SPRING_STIFFNESS)
        animationScaleY.spring.setDampingRatio(SPRING_DAMPING_RATIO)

        focusPoint.background = focusPointDrawable
        focusPoint.visibility = View.VISIBLE
        focusPoint.translationX = focusX - focusPoint.width / 2f
        focusPoint.translationY = focusY - focusPoint.height / 2f
        focusPoint.alpha = 0f
        focusPoint.scaleX = 1.5f
        focusPoint.scaleY = 1.5f
        animationAlphaIn.start()
        animationScaleX.start()
        animationScaleY.start()
    }
}

/*
 * Holds the app-wide state of the camera app. This covers settings stored as integer indexes and
 * mirrored to MMKV, the connected BLE device's battery, sensor and leakage readings, and builders
 * for the settings menus. onCreate must run first: it sets the shared instance and opens the MMKV
 * store that every settings and saved-device method reads and writes. Settings are read through
 * getDefaultOrChoose and changed through setSettingParams, and UI summaries are pushed to
 * cameraHomeLeftSetListener. After a connection, initBluetoothService subscribes to the device on
 * a background thread. Its callbacks update the fields here, notify the listener and post EventBus
 * messages, while key presses flow through deviceKeyListener.
 */
package com.zenrelor.xavi.weefine.app

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Vibrator
import android.util.Log
import android.util.Size
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.kelin.photoselector.model.EventMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.zenrelor.xavi.weefine.ConnectFragment
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.activity.CameraActivity
import com.zenrelor.xavi.weefine.bean.DeviceSensorInfo
import com.zenrelor.xavi.weefine.bean.MenuBean
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.bean.ShowType
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.constant.Constant
import com.zenrelor.xavi.weefine.db.ObjectBox
import com.zenrelor.xavi.weefine.enumType.VideoFormat
import com.zenrelor.xavi.weefine.fliter.FilterType
import com.zenrelor.xavi.weefine.listener.CameraHomeLeftSetListener
import com.zenrelor.xavi.weefine.listener.DeviceKeyListener
import com.zenrelor.xavi.weefine.utils.ZoomUtil
import com.zenrelor.xavi.weefine.utils.language.LanguagesManager
import com.zenrelor.xavi.weefine.utils.resolutionType
import com.zenrelor.xavi.weefine.utils.previewType
import com.zenrelor.xavi.weefine.utils.formatType
import com.zenrelor.xavi.weefine.utils.qianshuiType
import com.zenrelor.xavi.weefine.utils.videoQualityType
import com.zenrelor.xavi.weefine.utils.videoSound
import com.zenrelor.xavi.weefine.utils.videoFormatType
import com.zenrelor.xavi.weefine.utils.EXValue
import com.zenrelor.xavi.weefine.utils.ISOValue
import com.zenrelor.xavi.weefine.utils.FValue
import com.zenrelor.xavi.weefine.utils.zoomValue
import com.zenrelor.xavi.weefine.utils.WBValue
import com.zenrelor.xavi.weefine.utils.appleMohu
import com.zenrelor.xavi.weefine.utils.appleBaohe
import com.zenrelor.xavi.weefine.utils.appleSediao
import com.zenrelor.xavi.weefine.utils.appleGaoguang
import com.zenrelor.xavi.weefine.utils.appleYinying
import com.zenrelor.xavi.weefine.utils.cameraType
import com.zenrelor.xavi.weefine.utils.cameraMode
import com.zenrelor.xavi.weefine.utils.cameraFocusMode
import com.zenrelor.xavi.weefine.utils.cameraFlashMode
import com.zenrelor.xavi.weefine.utils.languageType
import com.zenrelor.xavi.weefine.utils.leakageType
import com.zenrelor.xavi.weefine.utils.bleInfoType
import com.zenrelor.xavi.weefine.utils.sleepModeType
import com.zenrelor.xavi.weefine.utils.waterMarkType
import com.zenrelor.xavi.weefine.utils.versionType
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import kotlin.math.atan

class App : Application() {

    /**
     * instance is assigned in onCreate, so reading instance or application before that throws,
     * because the field is lateinit.
     */
    companion object {
        lateinit var instance: App
        val application: App
            get() = instance

        /**
         * Caches every setting as an integer index keyed by SetType. initSetParam fills it from
         * storage at startup, and getDefaultOrChoose inserts a default for any type not yet
         * present, so a type that has been read once always has an entry afterwards.
         */
        val setParams: MutableMap<SetType, Int> = mutableMapOf()

        lateinit var vibrator: Vibrator
        /**
         * The default MMKV store, opened in onCreate. Any settings or saved-device method called
         * before then throws, because this lateinit field is still unset.
         */
        private lateinit var kv: MMKV
        /**
         * True while in video mode. getHomeLeftSetItem reports it as the video flag, and
         * getHomeRightSetItem uses it to choose between the video and photo format lists.
         */
        var isRecord = false

        var isFullScreen = false

        var connectMac = ""
    }

    var isDebug: Boolean = false

    var isFirstShowISO = true

    var isReboot = false

    var bleDevice: BleDevice? = null

    /**
     * Checked by deviceKeyListener.onKeyDown: while true, a key press only posts do_live and is
     * otherwise ignored.
     */
    var isSleep: Boolean = false

    var cameraActivity: CameraActivity? = null
    /**
     * deviceKeyListener and changeLanguage act on cameraActivity only when it is non-null.
     */
    var connectFragment: ConnectFragment? = null

    /**
     * Must be set before getHomeRightSetItem runs, since that method dereferences it with !! to
     * read apertures and the maximum zoom.
     */
    var characteristics: CameraCharacteristics? = null


    val cameraList: ArrayList<String> = arrayListOf()

    var currentCameraId: String = CameraCharacteristics.LENS_FACING_FRONT.toString()

    /**
     * Shown as iso followed by the value in the right-side summary, but only when above zero.
     */
    var isoValue = 0

    /**
     * Shown with a kPa suffix in the right-side summary, but only when above zero.
     */
    var mPressure = 0

    /*
     * 主页左右侧设置值回调监听
     * */
    var cameraHomeLeftSetListener: CameraHomeLeftSetListener? = null

    /**
     * 预览照片的size
     * */
    var photoSize: Size = Constant.lowSize



    /**
     * UI配置参数
     * */
    var flParentX: Float? = null
    var flParentY: Float? = null
    var flParentSize: Size? = null


    /**
     * 手机电量
     * */
    var phoneBattery = 0

    /**
     * 设备电量
     * */
    var deviceBattery = 0

    /**
     * 传感器数据
     * */
    val deviceSensorInfo by lazy { DeviceSensorInfo(
        0.0f, 0.0f, 0,
        0.0, 0.0
    ) }

    /**
     * 是否有水
     * */
    var isLeakage = false

    var nextQianStartTime = 0L



    /**
     * A stored FOCUS_MODE of 0 means auto; every other value reads as manual.
     */
    fun getFocusModeIsAuto(): Boolean {
        return getDefaultOrChoose(SetType.FOCUS_MODE, 0) == 0
    }

    /**
     * Flash counts as on only when CAMERA_FLASH_MODE is exactly 1.
     */
    fun getIsOpenFlash(): Boolean {
        return getDefaultOrChoose(SetType.CAMERA_FLASH_MODE, 0) == 1
    }

    /**
     * 左侧配置UI改变回调
     * */
    fun getHomeLeftSetItem() {

        // Anti-shake is on when its stored value is 0, the opposite sense from flash and
        // watermark, which are on at 1. With all defaults this reports flash off, anti-shake on,
        // auto focus and watermark off.
        val isVideo = isRecord
        val isOpenFlash = getDefaultOrChoose(SetType.CAMERA_FLASH_MODE, 0) == 1
        val isOpenAntiShake = getDefaultOrChoose(SetType.CAMERA_ANTI_SHAKE, 0) == 0
        val cameraType = getDefaultOrChoose(SetType.CAMERA_TYPE, 0)
        val isOpenWatermark =
            getDefaultOrChoose(SetType.SYS_WATERMARK_TYPE, 0) == 1
        // Nothing is sent when no listener is registered.
        cameraHomeLeftSetListener?.onLeftSetChange(
            isVideo,
            isOpenFlash,
            isOpenAntiShake,
            getFocusModeIsAuto(),
            cameraType,
            isOpenWatermark
        )
    }

    /**
     * 右侧配置UI改变回调
     * */
    fun getHomeRightSetItem() {
        // Only the first reported aperture is shown, so 1.8 becomes f1.8; a missing or empty array
        // leaves the text blank.
        val apertures = characteristics!!.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)
        var aperture = ""
        if (apertures != null && apertures.isNotEmpty()) {
            aperture = "f${apertures[0]}"
        }

        // The stored zoom is a zero-based step, so it is shown one higher. Stored 0 with a maximum
        // zoom of 8.0 gives "  ·  1/8"; the maximum is truncated to an integer.
        val zoomSize = getDefaultOrChoose(SetType.CAMERA_ZOOM, 0) + 1

        val zoom = "  ·  $zoomSize/${ZoomUtil.maxZoom(characteristics!!).toInt()}"

        val iso = if (isoValue > 0) "  ·  iso$isoValue" else ""

        // The stored format index is used directly as a position in the video or photo values
        // list, so it has to lie within that list or the lookup throws.
        val format =
            "        " + if (isRecord) videoFormatType.values[getDefaultOrChoose(
                SetType.VIDEO_FORMAT_TYPE,
                0
            )].showValue else formatType.values[getDefaultOrChoose(
                SetType.PHOTO_FORMAT_TYPE,
                0
            )].showValue

        // Pressure is included only when positive; a value of 101 gives eight spaces followed by
        // 101kPa.
        val pressure = if (mPressure > 0) "        " + mPressure + "kPa" else ""
        cameraHomeLeftSetListener?.onRightSetChange(
            aperture,
            zoom,
            iso,
            format,
            pressure
        )


    }


    // 设置默认值去取值
    fun getDefaultOrChoose(setType: SetType, default: Int): Int {
        // Returns the cached value if one exists. Otherwise it stores default and returns it, so
        // the first default passed for a type sticks and later calls with a different default get
        // the first one. Nothing is written to MMKV here.
        return if (setParams.containsKey(setType)) {
            setParams[setType]!!
        } else {
            setParams.put(setType, default)
            setParams[setType]!!
        }
    }

    // 重新设置值
    fun setSettingParams(setType: SetType, default: Int, isSave: Boolean) {
        // The new value is cached at once. With isSave it is also written to MMKV under the
        // SetType's string name, and initSetParam then reloads every listed type from storage.
        // That reload overwrites unsaved cached values of those types and resets SYS_VERSION_TYPE
        // to 0.
        setParams.put(setType, default)
        if (isSave) {
            //设置本地存储
            kv.encode(setType.toString(), default)
            initSetParam()
        }
    }

    /**
     * The saving overload; it behaves the same as passing isSave = true.
     */
    fun setSettingParams(setType: SetType, default: Int) {
        setSettingParams(setType, default, true)
    }

    fun getPreviewRatio(): Float {
        // Index 0 gives 1.33334 (about 4:3), 1 gives 1.0, and 2 gives 1.77778 (about 16:9); any
        // other index keeps 1.33334. Because initSetParam defaults CAMERA_VIEW_RATIO to 1, a fresh
        // install gets 1.0.
        val ratioInt = getDefaultOrChoose(SetType.CAMERA_VIEW_RATIO, 0)
        var previewRatio = 1.33334f
        if (ratioInt == 0) {
            previewRatio = 1.33334f
        } else if (ratioInt == 1) {
            previewRatio = 1f / 1f
        } else if (ratioInt == 2) {
            previewRatio = 1.77778f
        }
        return previewRatio
    }

    /***
     * 视频保存的格式
     * */
    fun getVideoSaveFormat(): VideoFormat {
        // Compares the stored index with each VideoFormat's intValue in turn; an index matching
        // none of 3GP, WEBM or HELE falls back to MP4.
        val saveType = getDefaultOrChoose(SetType.VIDEO_FORMAT_TYPE, 0)

        if (saveType == VideoFormat.VideoFormat3GP.intValue) {
            return VideoFormat.VideoFormat3GP
        }
        if (saveType == VideoFormat.VideoFormatWEBM.intValue) {
            return VideoFormat.VideoFormatWEBM
        }
        return if(saveType==VideoFormat.VideoFormatHELE.intValue){
            VideoFormat.VideoFormatHELE
        }else VideoFormat.VideoFormatMP4
    }

    fun getVideoHasSound(): Boolean {
        // Sound is recorded when VIDEO_SOUND_TYPE is 0, which is also the default.
        return getDefaultOrChoose(SetType.VIDEO_SOUND_TYPE, 0) == 0
    }

    /**
     * 设备休眠时间
     * * */
    fun getCameraSleepTime(): Long {

        // Maps the stored index to milliseconds: 1 is 30 s, 2 is 60 s and 3 is 5 minutes, while 0
        // and any unknown index give 0.
        return when (getDefaultOrChoose(SetType.SYS_CAMERA_SLEEP_TYPE, 0)) {
            0 -> {
                0L
            }
            1 -> {
                30000L
            }
            2 -> {
                60000L
            }
            3 -> {
                300000L
            }
            else -> {
                0L
            }
        }
    }


    /**
     * Copies each listed setting from MMKV into the cache, using the stored int when the key
     * exists and a default of 0 otherwise; CAMERA_VIEW_RATIO is the exception, with a default of
     * 1. Keys are the SetType's toString and must match what setSettingParams writes. Types not
     * listed here, such as CAMERA_ZOOM, are left to getDefaultOrChoose.
     */
    private fun initSetParam() {
        setParams.put(
            SetType.APP_MODE,
            if (kv.containsKey(SetType.APP_MODE.toString())) kv.decodeInt(SetType.APP_MODE.toString()) else 0
        )
        setParams.put(
            SetType.FOCUS_MODE,
            if (kv.containsKey(SetType.FOCUS_MODE.toString())) kv.decodeInt(SetType.FOCUS_MODE.toString()) else 0
        )
        setParams.put(
            SetType.CAMERA_VIEW_RATIO,
            if (kv.containsKey(SetType.CAMERA_VIEW_RATIO.toString())) kv.decodeInt(
                SetType.CAMERA_VIEW_RATIO.toString()
            ) else 1
        )
        setParams.put(
            SetType.CAMERA_FLASH_MODE,
            if (kv.containsKey(SetType.CAMERA_FLASH_MODE.toString())) kv.decodeInt(
                SetType.CAMERA_FLASH_MODE.toString()
            ) else 0
        )
        setParams.put(
            SetType.CAMERA_ANTI_SHAKE,
            if (kv.containsKey(SetType.CAMERA_ANTI_SHAKE.toString())) kv.decodeInt(
                SetType.CAMERA_ANTI_SHAKE.toString()
            ) else 0
        )
        setParams.put(
            SetType.PHOTO_RESOLUTION_TYPE,
            if (kv.containsKey(SetType.PHOTO_RESOLUTION_TYPE.toString())) kv.decodeInt(
                SetType.PHOTO_RESOLUTION_TYPE.toString()
            ) else 0
        )
        setParams.put(
            SetType.PHOTO_CONTINUOUS_TYPE,
            if (kv.containsKey(SetType.PHOTO_CONTINUOUS_TYPE.toString())) kv.decodeInt(
                SetType.PHOTO_CONTINUOUS_TYPE.toString()
            ) else 0
        )
        setParams.put(
            SetType.PHOTO_PREVIEW_TYPE,
            if (kv.containsKey(SetType.PHOTO_PREVIEW_TYPE.toString())) kv.decodeInt(
                SetType.PHOTO_PREVIEW_TYPE.toString()
            ) else 0
        )
        setParams.put(
            SetType.PHOTO_FORMAT_TYPE,
            if (kv.containsKey(SetType.PHOTO_FORMAT_TYPE.toString())) kv.decodeInt(
                SetType.PHOTO_FORMAT_TYPE.toString()
            ) else 0
        )
        setParams.put(
            SetType.SYS_LANGUAGE_TYPE,
            if (kv.containsKey(SetType.SYS_LANGUAGE_TYPE.toString())) kv.decodeInt(
                SetType.SYS_LANGUAGE_TYPE.toString()
            ) else 0
        )
        setParams.put(
            SetType.SYS_LEAKAGE_TYPE,
            if (kv.containsKey(SetType.SYS_LEAKAGE_TYPE.toString())) kv.decodeInt(
                SetType.SYS_LEAKAGE_TYPE.toString()
            ) else 0
        )
        setParams.put(
            SetType.SYS_BLEINFO_TYPE,
            if (kv.containsKey(SetType.SYS_BLEINFO_TYPE.toString())) kv.decodeInt(
                SetType.SYS_BLEINFO_TYPE.toString()
            ) else 0
        )

        setParams.put(
            SetType.SYS_WATERMARK_TYPE,
            if (kv.containsKey(SetType.SYS_WATERMARK_TYPE.toString())) kv.decodeInt(
                SetType.SYS_WATERMARK_TYPE.toString()
            ) else 0
        )
        // The version entry is never read from storage and is reset to 0 on every load.
        setParams.put(SetType.SYS_VERSION_TYPE, 0)
        setParams.put(
            SetType.SYS_CAMERA_SLEEP_TYPE, if (kv.containsKey(SetType.SYS_CAMERA_SLEEP_TYPE.toString()))
                kv.decodeInt(SetType.SYS_CAMERA_SLEEP_TYPE.toString()) else 0
        )

        setParams.put(
            SetType.VIDEO_RESOLUTION_TYPE,
            if (kv.containsKey(SetType.VIDEO_RESOLUTION_TYPE.toString())) kv.decodeInt(
                SetType.VIDEO_RESOLUTION_TYPE.toString()
            ) else 0
        )

        setParams.put(
            SetType.VIDEO_SOUND_TYPE,
            if (kv.containsKey(SetType.VIDEO_SOUND_TYPE.toString()))
                kv.decodeInt(SetType.VIDEO_SOUND_TYPE.toString()) else 0
        )

        setParams.put(
            SetType.VIDEO_FORMAT_TYPE,
            if (kv.containsKey(SetType.VIDEO_FORMAT_TYPE.toString()))
                kv.decodeInt(SetType.VIDEO_FORMAT_TYPE.toString()) else 0
        )


    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because other code reaches this object through App.instance.
        instance = this
        //初始化objectBox
        ObjectBox.init(this)

        //初始化bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true)

        // MMKV must be initialized before defaultMMKV is requested, and kv must be assigned before
        // initSetParam reads from it.
        val rootDir = MMKV.initialize(this)
        println("mmkv root: $rootDir")

        kv = MMKV.defaultMMKV()!!
        initSetParam()
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Picks the preview photo size from the stored resolution index. Values outside 0 to 2
        // keep the lowSize default given at field initialization.
        when (getDefaultOrChoose(SetType.PHOTO_RESOLUTION_TYPE, 0)) {
            0 -> {
                photoSize = Constant.lowSize

            }
            1 -> {
                photoSize = Constant.middleSize
            }
            2 -> {
                photoSize = Constant.highSize
            }
        }

    }

    /**
     * Each menu builder creates an empty MenuBean with a localized title, then adds its setting
     * items in the order they are displayed.
     */
    fun initPhotoSetData(): MenuBean {
        val title = getString(R.string.camera_dialog_set_take_photos_set)
        val menu = MenuBean(title, "", 0, arrayListOf())
        menu.settings.add(resolutionType)
        menu.settings.add(previewType)
        menu.settings.add(formatType)
        menu.settings.add(qianshuiType)

        return menu
    }

    /**
     * Shares the qianshuiType item with the photo menu, so both menus show the same entry.
     */
    fun initVideoSetData(): MenuBean {
        val title = getString(R.string.camera_dialog_set_take_video_set)
        val menu = MenuBean(title, "", 0, arrayListOf())
        menu.settings.add(videoQualityType)
        menu.settings.add(videoSound)
        menu.settings.add(videoFormatType)
        menu.settings.add(qianshuiType)

        return menu
    }

    /**
     * Uses the same title resource as the photo menu.
     */
    fun initSpecialitySetData(): MenuBean {
        val title = getString(R.string.camera_dialog_set_take_photos_set)
        val menu = MenuBean(title, "", 0, arrayListOf())
        menu.settings.add(EXValue)
        menu.settings.add(ISOValue)
        menu.settings.add(FValue)
        menu.settings.add(zoomValue)

        menu.settings.add(WBValue)

        return menu
    }

    fun initAppleSetData(): MenuBean {
        val title = getString(R.string.camera_dialog_set_take_photos_set)
        val menu = MenuBean(title, "", 0, arrayListOf())
        menu.settings.add(appleMohu)
        menu.settings.add(appleBaohe)
        menu.settings.add(appleSediao)
        menu.settings.add(appleGaoguang)
        menu.settings.add(appleYinying)

        return menu
    }


    fun initCommSetData(): MenuBean {
        val title = getString(R.string.camera_dialog_set_comm_set)
        val menu = MenuBean(title, "", 0, arrayListOf())
        menu.settings.add(cameraType)
        menu.settings.add(cameraMode)
        menu.settings.add(cameraFocusMode)
        menu.settings.add(cameraFlashMode)

        return menu
    }

    /**
     * The leakage and sensor-info items are added only if hasLouShuiFunction or hasSensorFunction
     * is true at call time. A menu built before initBluetoothService's sensor read completes
     * therefore lacks the sensor item.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initSystemSetData(): MenuBean {
        val title = getString(R.string.camera_dialog_set_system_set)
        val menu = MenuBean(title, "", 0, arrayListOf())
        menu.settings.add(languageType)

        if (hasLouShuiFunction){
            menu.settings.add(leakageType)
        }

        if (hasSensorFunction){
            menu.settings.add(bleInfoType)
        }

        menu.settings.add(sleepModeType)

        menu.settings.add(waterMarkType)

        menu.settings.add(versionType)

        return menu
    }

    //初始化滤镜菜单
    fun initAllCameraFilterData(): MenuBean {
        // Wraps each filter in a one-value SettingBean of type CAMERA_FILTER. index increases by
        // one per filter, so the first filter from createFilterList gets 0, the second 1, and so
        // on.
        val menu = MenuBean("", "", 0, arrayListOf())
        var index = 0
        FilterType.createFilterList().forEach {
            var filterValue = ValueBean(
                it, it.name
            )
            menu.settings.add(
                SettingBean(
                    0, it.name, SetType.CAMERA_FILTER,
                    ShowType.STR, index++, 0, arrayListOf(filterValue)
                )
            )
        }
        return menu
    }


    // 存储连接过的蓝牙设备
    fun saveConnectedDevice(saveBluetoothDevice: SaveBluetoothDevice) {


        // Works as read, modify, rewrite. The whole list is loaded and the device appended unless
        // an equal entry already exists, going by SaveBluetoothDevice's equals. Every entry is
        // then serialized back.
        val list = getConnectedDeviceList()
        if (!list.contains(saveBluetoothDevice)) {
            list.add(saveBluetoothDevice)
        }
        val moshi =
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SaveBluetoothDevice> =
            moshi.adapter(SaveBluetoothDevice::class.java)
        // Each JSON object is followed by "@", so two devices give "{...}@{...}@".
        // getConnectedDeviceList splits on "@" and drops the empty trailing piece.
        val stringBuffer = StringBuffer()
        list.forEach {
            stringBuffer.append(adapter.toJson(it) + "@")
        }
        kv.encode("save_device_list", stringBuffer.toString())

    }

    // 删除连接过的蓝牙设备
    fun delConnectedDevice(saveBluetoothDevice: SaveBluetoothDevice) {


        // remove drops only the first entry equal to the argument; if none matches, the list is
        // rewritten unchanged.
        val list = getConnectedDeviceList()
        list.remove(saveBluetoothDevice)

        val moshi =
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SaveBluetoothDevice> =
            moshi.adapter(SaveBluetoothDevice::class.java)
        val stringBuffer = StringBuffer()
        list.forEach {
            stringBuffer.append(adapter.toJson(it) + "@")
        }
        kv.encode("save_device_list", stringBuffer.toString())

    }

    // 删除所有
    fun delAllConnectedDevice() {

        // After clearing there is nothing to serialize, so the stored value becomes an empty
        // string.
        val list = getConnectedDeviceList()
        list.clear()

        val moshi =
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SaveBluetoothDevice> =
            moshi.adapter(SaveBluetoothDevice::class.java)
        val stringBuffer = StringBuffer()
        list.forEach {
            stringBuffer.append(adapter.toJson(it) + "@")
        }
        kv.encode("save_device_list", stringBuffer.toString())

    }

    // 修改相关已连接设备信息
    fun updateConnectedDeviceName(saveBluetoothDevice: SaveBluetoothDevice, name: String) {
        val list = getConnectedDeviceList()
        // Storage is rewritten only when an equal entry is found, and the renamed entry keeps its
        // position in the list.
        val index = list.indexOf(saveBluetoothDevice)
        if (index > -1 && index < list.size) {
            list[index].name = name
            val moshi =
                Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
            val adapter: JsonAdapter<SaveBluetoothDevice> =
                moshi.adapter(SaveBluetoothDevice::class.java)
            val stringBuffer = StringBuffer()
            list.forEach {
                stringBuffer.append(adapter.toJson(it) + "@")
            }

            kv.encode("save_device_list", stringBuffer.toString())
        }

    }


    fun getConnectedDeviceList(): ArrayList<SaveBluetoothDevice> {
        val list = arrayListOf<SaveBluetoothDevice>()
        // A missing key yields an empty string, which splits into a single empty piece, so the
        // method returns an empty list.
        val originStr = kv.decodeString("save_device_list", "")
        val strList = originStr!!.split("@")

        val moshi =
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
        val adapter: JsonAdapter<SaveBluetoothDevice> =
            moshi.adapter(SaveBluetoothDevice::class.java)
        strList.forEach {
            // Empty pieces are skipped, and a piece that fails to parse or parses to null is
            // dropped silently, so one bad entry does not lose the others.
            try {
                if (it.isNotEmpty()) {
                    val device = adapter.fromJson(it)
                    if (device != null) {
                        list.add(device)
                    }
                }
            }catch (e:Exception){}
        }

        return list
    }

    /**
     * 是否支持传感器
     * */
    var hasSensorFunction = false

    /**
     * 是否支持漏水
     * */
    var hasLouShuiFunction = false


    /**
     * Pushes the shared sensor object to the listener and also posts it on EventBus under
     * device_info.
     */
    fun getALLSensorInfo() {
        cameraHomeLeftSetListener?.onDeviceSensorChange(deviceSensorInfo)

        EventBus.getDefault().post(EventMessage("device_info", deviceSensorInfo))
    }

    fun getDeviceHasWater() {
        cameraHomeLeftSetListener?.onDeviceHasWaterChange(instance.isLeakage)
    }


    // 手机
    public fun getALLPowerPercentAge() {
        // Refreshes the phone battery from BatteryManager, then reports it together with the last
        // known device battery.
        phoneBattery = getPowerPercentAge()
        cameraHomeLeftSetListener?.onBatteryChange(phoneBattery, deviceBattery)
    }

    private fun getPowerPercentAge(): Int {
        val batteryManager =
            applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * Service and characteristic UUID strings for each BLE feature. They must be filled in before
     * initBluetoothService runs, because it passes them straight to BleManager.
     */
    var keyUUidService = ""
    var keyUUidNotify = ""

    var batteryUUidService = ""
    var batteryUUidNotify = ""

    var shenwenUUidService = ""
    var shenwenUUidNotify = ""

    var louUUidService = ""
    var louUUidNotify = ""

    /**
     * Runs on a new thread so the Thread.sleep pauses do not block the caller. Requests go out one
     * after another with 150 ms gaps: key notify, battery notify and read, depth/temperature
     * notify and read, then leakage notify and read if supported. After a final 300 ms it reports
     * the device as connected.
     */
    fun initBluetoothService(bleDevice: BleDevice) {



        Thread {
            //按键
            BleManager.getInstance().notify(
                bleDevice, keyUUidService, keyUUidNotify,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.e("Test", "notify success")
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        Log.e("Test", "按键 notify fail $exception")
                    }

                    // The raw bytes become a hex string, which deviceKeyListener.onKeyDown matches
                    // against its key codes.
                    override fun onCharacteristicChanged(data: ByteArray?) {
                        val keyCode = HexUtil.formatHexString(data)

                        deviceKeyListener.onKeyDown(keyCode)
                        Log.e("Test", "按键_onCharacteristicChanged:$keyCode ++ characteristic:$data")
                    }
                })


            Thread.sleep(150)

            //电量
            BleManager.getInstance().notify(
                bleDevice, batteryUUidService, batteryUUidNotify,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.e("Test", "notify success 电量")
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        Log.e("Test", "电量 notify fail $exception")
                    }

                    override fun onCharacteristicChanged(data: ByteArray?) {
                        // The first byte is the device battery value. Storing it and calling
                        // getALLPowerPercentAge refreshes both battery readings in the listener.
                        var batteryLevel = data!![0].toInt()
                        Log.e(
                            "Test",
                            "onCharacteristic" +
                                    "Changed——deviceBattery:$batteryLevel ++ characteristic:${data}"
                        )
                        deviceBattery = batteryLevel
                        getALLPowerPercentAge()
                    }
                })

            Thread.sleep(150)

            //电量 主动读取一次
            BleManager.getInstance().read(bleDevice, batteryUUidService,
                batteryUUidNotify, object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        var batteryLevel = data!![0].toInt()
                        Log.e(
                            "Test",
                            "读取电量onReadSuccess——deviceBattery:$batteryLevel ++ characteristic:${HexUtil.formatHexString(data)}"
                        )
                        deviceBattery = batteryLevel
                        getALLPowerPercentAge()
                    }

                    override fun onReadFailure(exception: BleException?) {
                    }

                })

            Thread.sleep(150)

            //水压 水温
            BleManager.getInstance().notify(
                bleDevice, shenwenUUidService, shenwenUUidNotify,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.e("Test", "notify success水压、水温")
                    }

                    override fun onNotifyFailure(exception: BleException) {
                        Log.e("Test", "水温水压notify fail $exception")
                    }

                    override fun onCharacteristicChanged(data: ByteArray?) {

                        // Depth and temperature are each two bytes, low byte first. For bytes 2C
                        // 01 FA 00, depth is 0x012C = 300, giving 30.0, and temperature is 0x00FA
                        // = 250, giving 25.0. The "and 0xFF" masks stop bytes above 0x7F from
                        // turning negative.
                        val dataH: Int = (data!![1].toInt() and 0xFF)
                        val dataL: Int = (data[0].toInt() and 0xFF)

                        val rawDepth: Int = ((dataH shl 8) or (dataL))

                        val dataH2: Int = (data[3].toInt() and 0xFF) shl 8
                        val dataL2: Int = (data[2].toInt() and 0xFF)
                        val rawTemperature: Int = (dataH2 or dataL2)
                        deviceSensorInfo.depth = rawDepth / 10f
                        deviceSensorInfo.temperature = rawTemperature / 10f

                        // startQianLog receives the new depth before the values are published.
                        startQianLog(deviceSensorInfo.depth, deviceSensorInfo)

                        /**
                         * 将设备水深、温度发出去
                         * */
                        getALLSensorInfo()
                    }

                })


            Thread.sleep(150)
            //这里主动读取一下当前设备的水压、水温
            BleManager.getInstance().read(bleDevice, shenwenUUidService,
                shenwenUUidNotify, object : BleReadCallback() {
                    override fun onReadSuccess(data: ByteArray?) {
                        // A read whose bytes format as ffffffff marks the device as having no
                        // sensor; anything else sets hasSensorFunction, which initSystemSetData
                        // uses for the sensor-info item. The bytes are decoded and published in
                        // both cases.
                        if (HexUtil.formatHexString(data!!).equals("ffffffff")) {
                            hasSensorFunction = false
                        } else {
                            hasSensorFunction = true
                        }

                        // Uses the same low-byte-first decoding as the notify callback.
                        val dataH: Int = (data[1].toInt() and 0xFF)
                        val dataL: Int = (data[0].toInt() and 0xFF)
                        val rawDepth: Int = ((dataH shl 8) or (dataL))

                        val dataH2: Int = (data[3].toInt() and 0xFF)
                        val dataL2: Int = (data[2].toInt() and 0xFF)
                        val rawTemperature: Int = ((dataH2 shl 8) or (dataL2))

                        deviceSensorInfo.depth = rawDepth / 10f
                        deviceSensorInfo.temperature = rawTemperature / 10f

                        Log.e(
                            "Test",
                            "读取的水深:${deviceSensorInfo.depth}、水温:${deviceSensorInfo.temperature} onCharacteristicChanged ++ " +
                                    "characteristic:${HexUtil.formatHexString(data)}"
                        )

                        //水深 水温
                        getALLSensorInfo()
                    }

                    override fun onReadFailure(exception: BleException?) {
                    }
                })

            // hasLouShuiFunction is checked once, when the thread reaches this point; setting it
            // later does not subscribe to leakage data.
            if (hasLouShuiFunction) {
                //这里 来处理漏水
                Thread.sleep(150)

                //如果当前设备支持漏水功能 则订阅漏水数据
                BleManager.getInstance().notify(
                    bleDevice, louUUidService, louUUidNotify,
                    object : BleNotifyCallback() {
                        override fun onNotifySuccess() {
                            Log.e("Test", "notify success漏水")
                        }

                        override fun onNotifyFailure(exception: BleException) {
                            Log.e("Test", "漏水notify fail $exception")
                        }

                        override fun onCharacteristicChanged(data: ByteArray?) {
                            // Only a first byte of exactly 1 counts as leakage; every other value
                            // clears the flag.
                            isLeakage = data!![0].toInt() == 1

                            Log.e(
                                "Test",
                                "通知的漏水:$isLeakage onCharacteristicChanged ++ characteristic:${HexUtil.formatHexString(data)}"
                            )

                            getDeviceHasWater()
                        }

                    })


                Thread.sleep(150)
                //这里主动读取一下当前设备的漏水状态
                BleManager.getInstance().read(bleDevice, louUUidService,
                    louUUidNotify, object : BleReadCallback() {
                        override fun onReadSuccess(data: ByteArray?) {

                            isLeakage = data!![0].toInt() == 1

                            Log.e(
                                "Test",
                                "读取的漏水:$isLeakage onCharacteristicChanged ++ characteristic:${HexUtil.formatHexString(data)}"
                            )

                            getDeviceHasWater()
                        }

                        override fun onReadFailure(exception: BleException?) {
                        }
                    })

            }

            //延迟后再回调给外界
            Thread.sleep(300)
            //连接成功后
            instance.deviceKeyListener.onDeviceStatus(true)
        }.start()


    }

    fun stopBluetoothNotify() {
    }


    /**
     * Product of camera 0's horizontal and vertical view angles. enumerateExtensionCameras writes
     * it and uses it as the threshold for wider cameras, and it keeps its value between calls.
     */
    var cameraId0Size: Float = 0f

    data class CameraInfo(val name: String, val cameraId: String)

    /**
     * Walks every camera id, skipping front-facing cameras and those without JPEG output sizes.
     * For the rest it computes view angles from sensor size and the longest focal length. When
     * camera 0 comes first, the result is camera 0 plus the most recent wider camera found after
     * it.
     */
    fun enumerateExtensionCameras(cameraManager: CameraManager): MutableList<CameraInfo> {
        val availableCameras = mutableListOf<CameraInfo>()

        for (cameraId in cameraManager.cameraIdList) {
            Log.e("TestList","id:$cameraId")
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val orientation = lensOrientationString(
                characteristics.get(CameraCharacteristics.LENS_FACING)!!
            )
            if ("Front" == orientation ) {
                Log.e("TestList","Front_id:$cameraId")
                continue
            }
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (map?.getOutputSizes(ImageFormat.JPEG) != null) {
                // 查找最大的焦距
                var maxFocalLength = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)!![0]
                for (focalLength in characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)!!) {
                    if (focalLength > maxFocalLength) {
                        maxFocalLength = focalLength
                    }
                }
                val physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                val sensorWidth = physicalSize?.width ?: 0f
                val sensorHeight = physicalSize?.height ?: 0f

                // 计算水平和垂直 FOV
                val horizontalFOV = 2 * atan(sensorWidth / (2 * maxFocalLength))
                val verticalFOV = 2 * atan(sensorHeight / (2 * maxFocalLength))

                //水平与垂直 FOV 的乘积
                val diagonalFOV = horizontalFOV * verticalFOV

                //cameraId标识是0的时候，fov范围记录
                if (cameraId == "0"){
                    // Camera 0 is always added once it passes the checks above, and its angle
                    // product becomes the threshold.
                    cameraId0Size = diagonalFOV

                    //默认是cameraId为0的时候，执行
                    availableCameras.add(CameraInfo("$orientation ($cameraId)", cameraId))
                }

                // For camera 0 itself the product equals cameraId0Size, so it is not added a
                // second time. Before camera 0 is seen in a call, the comparison uses the value
                // left from a previous call, or 0 on the first call. When the list already has
                // more than one entry, the last one is replaced.
                if (diagonalFOV > cameraId0Size){
                    if (availableCameras.size > 1){
                        availableCameras.removeAt(availableCameras.size - 1)

                    }
                    availableCameras.add(CameraInfo("$orientation ($cameraId)", cameraId))
                }

                Log.d("Camera2", "camraid:$cameraId calculateFOV horizonalAngle:$horizontalFOV verticalAngle:$verticalFOV")
            }
        }

        Log.d("Camera2", "availableCameras:$availableCameras")

        return availableCameras
    }

    /**
     * Only the Front label changes control flow, through the skip check. The label also becomes
     * part of each CameraInfo name, for example "Back (2)".
     */
    private fun lensOrientationString(value: Int): String {
        return when (value) {
            CameraCharacteristics.LENS_FACING_BACK -> "Back"
            CameraCharacteristics.LENS_FACING_FRONT -> "Front"
            CameraCharacteristics.LENS_FACING_EXTERNAL -> "External"
            else -> "Unknown"
        }
    }

    /*
    * 设备连接状态及按键监听
    * */
    val deviceKeyListener = object : DeviceKeyListener {

        // Does nothing beyond logging when no cameraActivity is registered.
        override fun onDeviceStatus(isConnect: Boolean) {
            Log.e("Test", "onDeviceStatus:$isConnect")

            //切换页面
            if (isConnect) {
                if (cameraActivity != null) {
                    cameraActivity!!.toCameraPage()
                }
            } else {
                if (cameraActivity != null) {
                    cameraActivity!!.toConnectPage()
                }
            }

        }

        override fun onKeyDown(keyName: String) {

            // While asleep, a key press only posts do_live and is consumed. Otherwise keep_live is
            // posted before the key is dispatched, including for codes that match no branch.
            if (instance.isSleep) {
                //说明是按过键，目前睡眠状态,使其唤醒 并且点击按键不做任何处理
                //吊起唤醒
                EventBus.getDefault()
                    .post(EventMessage("do_live", Any()))

                return
            }

            EventBus.getDefault()
                .post(EventMessage("keep_live", Any()))

            // Codes are the hex strings produced in initBluetoothService's key callback; an
            // unlisted code causes no further action.
            when (keyName) {
                "10" -> {
                    keyB()
                }
                "20" -> {
                    keyCamera()
                }
                "61" -> {
                    keyA()

                }
                "60" -> {
                    keyLongA()
                }
                "30" -> {
                    keyD()
                }
                "40" -> {
                    keyC()
                }
                "50" -> {
                    keyE()
                }
            }
        }

    }

    /**
     * 语系切换
     * */
    fun changeLanguage(value: Int) {
        /**
         * 0 中文
         * 1英文
         * */
        val locale =
            when (value) {
                // Value 0 maps to Locale.CHINA, 1 to Locale.ENGLISH, and anything else to
                // Locale.CHINESE.
                0 -> {
                    Locale.CHINA
                }
                1 -> {
                    Locale.ENGLISH
                }
                else -> {
                    Locale.CHINESE
                }
            }
        // The camera activity is restarted only when setAppLanguage returns true and an activity
        // is registered.
        if (LanguagesManager.setAppLanguage(this, locale)) {
            if (cameraActivity != null) {
                cameraActivity!!.reStart()
            }

        }
    }
}

/*
 * Builds the option lists that the settings dialogs show, one SettingBean per setting, each
 * rebuilt from scratch by a property getter or function on every access. Each builder sets an
 * icon, a localized title, a SetType key and a ShowType, then fills values with ValueBean entries
 * that pair a stored value with a label. It sets defaultIndex, then gets chooseIndex from
 * App.instance.getDefaultOrChoose for that key and default. The camera builders read
 * App.instance.characteristics with !!, so a camera's characteristics must be loaded before any of
 * them runs. ISOValue also reads and clears the App-wide isFirstShowISO flag, so the order of its
 * calls matters.
 */
package com.zenrelor.xavi.weefine.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.util.Log
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.bean.ShowType
import com.zenrelor.xavi.weefine.bean.ValueBean
import com.zenrelor.xavi.weefine.constant.Constant
import com.zenrelor.xavi.weefine.enumType.VideoFormat
import com.zenrelor.xavi.weefine.utils.language.LanguagesPreferences
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.abs

/**
 * Shared formatter that prints at most one fractional digit and drops a trailing zero, so 2.0
 * prints as "2". Only getExposureTimeString uses it, for times longer than 0.1 s. DecimalFormat
 * built from a pattern alone takes its decimal separator from the default locale.
 */
private val decimalFormat1dp = DecimalFormat("#.#")

/**
 * These are the kelvin bounds of the manual entries listed in WBValue.
 */
private const val MAX_WHITE_BALANCE_TEMPERATURE_K = 15000
private const val MIN_WHITE_BALANCE_TEMPERATURE_K = 1000

/** 视频质量 **/
val videoQualityType :SettingBean get() {
    // Shares its icon and title with resolutionType, but the VIDEO_RESOLUTION_TYPE key stores its
    // choice separately from the photo setting. The stored values are 1 to 3, so index 0, the
    // default, maps to value 1 and not to 0.
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_resolution_ratio,App.instance.getString(R.string.camera_dialog_set_resolution_ratio_set), SetType.VIDEO_RESOLUTION_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_di)))
    settingBean.values.add(ValueBean(2,App.instance.getString(R.string.camera_dialog_set_zhong)))
    settingBean.values.add(ValueBean(3,App.instance.getString(R.string.camera_dialog_set_gao)))
    settingBean.defaultIndex = 0
    // chooseIndex is an index into values, not a stored value. Whatever App returns for this key
    // is used as is, and defaultIndex is passed in as the fallback.
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.VIDEO_RESOLUTION_TYPE,settingBean.defaultIndex)
    return settingBean
}

/** 录像声音 **/
val videoSound :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_video_is_sound,App.instance.getString(R.string.camera_dialog_set_video_sound_set), SetType.VIDEO_SOUND_TYPE, ShowType.STR, values = arrayListOf())
    // Value 1 (on) comes first here, unlike the off-first lists further down. So default index 0
    // means sound on.
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.VIDEO_SOUND_TYPE,settingBean.defaultIndex)
    return settingBean
}

/** 视频格式 **/
val videoFormatType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_zhaopiangeshi,App.instance.getString(R.string.camera_dialog_set_shipingeshi_set), SetType.VIDEO_FORMAT_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(VideoFormat.VideoFormatMP4.intValue,"MP4"))
    // The list length depends on the platform level: only MP4 below API 26 (O), and MP4 plus 3GP
    // from O on. An index chosen on one level therefore refers to a different-length list than on
    // the other.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        settingBean.values.add(ValueBean(VideoFormat.VideoFormat3GP.intValue,"3GP"))
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.VIDEO_FORMAT_TYPE,settingBean.defaultIndex)
    return settingBean
}


/**  分辨率比 **/
val resolutionType :SettingBean get() {
    // Same three entries as videoQualityType, but stored under the photo key.
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_resolution_ratio,App.instance.getString(R.string.camera_dialog_set_resolution_ratio_set),SetType.PHOTO_RESOLUTION_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_di)))
    settingBean.values.add(ValueBean(2,App.instance.getString(R.string.camera_dialog_set_zhong)))
    settingBean.values.add(ValueBean(3,App.instance.getString(R.string.camera_dialog_set_gao)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.PHOTO_RESOLUTION_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  连拍模式 **/
fun getContinuousType():SettingBean {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_lian_pai,App.instance.getString(R.string.camera_dialog_set_lian_pai_set),SetType.PHOTO_CONTINUOUS_TYPE, ShowType.STR, values = arrayListOf())
    // Off (value 0) is first, so default index 0 leaves continuous shooting off. The same
    // off-first order holds for previewType, leakageType, bleInfoType, waterMarkType and
    // cameraFlashMode.
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.PHOTO_CONTINUOUS_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  预览模式 **/
val previewType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_zhaopianyulan,App.instance.getString(R.string.camera_dialog_set_zhaopianyulan_set),SetType.PHOTO_PREVIEW_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.PHOTO_PREVIEW_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  照片格式 **/
val formatType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_zhaopiangeshi,App.instance.getString(R.string.camera_dialog_set_zhaopiangeshi_set),SetType.PHOTO_FORMAT_TYPE, ShowType.STR, values = arrayListOf())
    // Values 0, 1 and 2 match their positions, so index and value agree here. The default is PNG.
    settingBean.values.add(ValueBean(0,"PNG"))
    settingBean.values.add(ValueBean(1,"JPEG"))
    settingBean.values.add(ValueBean(2,"WEBP"))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.PHOTO_FORMAT_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  潜水记录 **/
val qianshuiType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_qianshui_set,App.instance.getString(R.string.camera_dialog_set_qianshui_set),SetType.PHOTO_QIANSHUI_LOG, ShowType.STR, values = arrayListOf())
    // Holds a single entry and sets neither defaultIndex nor chooseIndex, so both keep whatever
    // SettingBean starts them with.
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_qianshui_set)))
    return settingBean
}

/** 曝光值 **/
val EXValue: SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_ex,App.instance.getString(R.string.comm_dialog_set_zhuanye_baoguang), SetType.CAMERA_VALUE_EXPOSURE, ShowType.SEEKBAR_SPECIALITY, values = arrayListOf())
    // Throws if characteristics is null. If the camera reports no compensation range, the list
    // stays empty and the midpoint at the end works out to 0.
    val expTimeRange = App.instance.characteristics!!.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
    Log.e("Test", "获取支持曝光范围expTimeRange:$expTimeRange")
    if (expTimeRange != null) {
        // The !! throws when a range is reported but no step. The step turns an integer
        // compensation index into the value shown on the label.
        var step = App.instance.characteristics!!.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)!!.toDouble()
        Log.e("Test", "获取支持曝光step:$step")
        val maxExp = expTimeRange.upper
        val minExp = expTimeRange.lower
        // Finds the smallest interval whose integer span/interval is at most 10. With range
        // -13..13 (span 26), interval 1 gives 26 and 2 gives 13, so the loop stops at 3, which
        // gives 8. If min equals max, the span is 0 and the interval stays 1.
        var interval = 1
        while ((maxExp - minExp) / interval > 10) {
            // 最多显示10个参数
            interval++
        }
        // 如果最小值负数，为按 interval 间隔取值 保证切换的值包含 0
        var start = minExp
        // Only a negative minimum is moved up. A zero or positive minimum is used as it is, and
        // zero then appears only if it lies on the grid from that start.
        if (start < 0)
            // Worked: with minimum -13 and interval 3, 13 % 3 is 1, so start moves to -12, where
            // 12 % 3 is 0. Stepping from -12 by 3 reaches 0 and ends at 12, which gives 9 entries.
            while (abs(start) % interval != 0)
                start++
        var i = start
        // The first pass only counts the entries, so that both arrays can be sized before the
        // second pass fills them from the same start and interval.
        var count = 0
        while (i <= maxExp) {
            count++
            i += interval
        }

        // exposureValues holds the raw index as text, and the loop below parses it back to Int.
        // exposureTimesName holds the label, the index times step.
        var exposureTimesName = arrayOfNulls<CharSequence>(count)
        var exposureValues = arrayOfNulls<CharSequence>(count)
        count = 0
        i = start
        while (i <= maxExp) {
            exposureValues[count] = "$i"
            exposureTimesName[count] = StringBuilder().apply {
                if (i > 0) {
                    // 负数自带负号，正数补上+号
                    append('+')
                }
                // Prints up to two decimals of index × step. With a step of 0.5, index -12 gives
                // "-6" and index 3 gives "+1.5". Zero gets no sign, and a new formatter is made
                // for each entry.
                append(DecimalFormat("#.##").format(i * step))
            }.toString()
            i += interval
            count++
        }

        for (j in exposureTimesName.indices) {
            settingBean.values.add(
                ValueBean(
                    exposureValues[j].toString().toInt(),
                    exposureTimesName[j].toString()
                )
            )
        }
    }
    // Midpoint of the list: 9 entries give index 4, which is compensation 0 in the symmetric
    // example. An empty list gives (0 - 1) / 2, which Kotlin integer division truncates to 0.
    settingBean.defaultIndex = (settingBean.values.size - 1) / 2
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_EXPOSURE, settingBean.defaultIndex)
    return settingBean
}

/** ISO 感光度 **/
val ISOValue: SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_iso,App.instance.getString(R.string.comm_dialog_set_zhuanye_ganguangdu), SetType.CAMERA_VALUE_ISO, ShowType.SEEKBAR_SPECIALITY, values = arrayListOf())
    val isoRange = App.instance.characteristics!!.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
    Log.e("Test", "获取支持iso感光度isoRange:$isoRange")
    if (isoRange != null) {
        // The minimum rounds up and the maximum down to multiples of 50, so every entry is one the
        // sensor supports. For example, 64..3200 becomes 100, 150 … 3200.
        val minRange = (isoRange.lower + 49) / 50
        val maxRange = isoRange.upper / 50

        // Holds the multipliers of 50 from the rounded minimum to the rounded maximum. If the
        // rounded minimum passes the maximum, the range is empty and no entries are added.
        val list = mutableListOf<Int>()
        for (i in minRange..maxRange) {
            list.add(i)
        }
        var count = 0
        for (num in list) {
            val newNum = num * 50
            // Only while isFirstShowISO is set, the first multiple within 50 of
            // App.instance.isoValue becomes the default, and the flag is then cleared. With
            // isoValue 120 and entries 100 and 150, 100 matches first. If nothing is within 50,
            // the flag stays set and defaultIndex is left untouched. Once it is cleared, later
            // builds never set defaultIndex here.
            if (App.instance.isFirstShowISO && abs(App.instance.isoValue - newNum) <= 50) {
                settingBean.defaultIndex = count
                App.instance.isFirstShowISO = false
            }
            settingBean.values.add(ValueBean(newNum, newNum.toString()))
            count++
        }
    }
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_ISO, settingBean.defaultIndex)
    return settingBean
}

/** 光圈 **/
val FValue: SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_f, App.instance.getString(R.string.comm_dialog_set_zhuanye_guangquan), SetType.CAMERA_VALUE_F, ShowType.SEEKBAR_SPECIALITY, values = arrayListOf())
    // Despite the title and name, the entries are sensor exposure times. Camera2 reports them in
    // nanoseconds, and each Long is both the stored value and the input to the label.
    val timeRange = App.instance.characteristics!!.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)
    Log.e("Test", "获取支持的快门时间timeRange:$timeRange")
    if (timeRange != null) {
        val min = timeRange.lower
        val max = timeRange.upper
        // The reported minimum is always the first entry. Every later key must lie strictly
        // between min and max, so min is never repeated and max itself never appears.
        settingBean.values.add(ValueBean(min, getExposureTimeString(min)))
        // The loops walk the times in ascending order: 1/10000 to 1/1000 s here, then 1/900 to
        // 1/100, 1/90 to 1/60, 1/50 to 1/10, 0.2 to 1.9 s and 2 to 19 s. The list therefore stays
        // sorted. Integer division truncates, so 1e9 / 9000 gives 111111 ns.
        for (i in 10 downTo 1) {
            val key = 1000000000L / (i * 1000)
            if (key > min && key < max)
                settingBean.values.add(ValueBean(key, getExposureTimeString(key)))
        }
        for (i in 9 downTo 1) {
            val key = 1000000000L / (i * 100)
            if (key > min && key < max)
                settingBean.values.add(ValueBean(key, getExposureTimeString(key)))
        }
        for (i in 9 downTo 6) {
            val key = 1000000000L / (i * 10)
            if (key > min && key < max)
                settingBean.values.add(ValueBean(key, getExposureTimeString(key)))
        }
        // Covers every whole denominator from 50 down to 10, so 1/50, 1/49, … 1/10 s. The loop
        // above stops at 1/60, so denominators 51 to 59 never appear.
        for (i in 50 downTo 10) {
            val key = 1000000000L / i.toLong()
            if (key > min && key < max)
                settingBean.values.add(ValueBean(key, getExposureTimeString(key)))
        }

        for (i in 2..19) {
            // Starts at 0.2 s because 0.1 s already comes from i = 10 in the loop above.
            // i * 100000000 is computed in Int before widening. 19 gives 1900000000, which fits,
            // but raising the upper bound past 21 would overflow.
            val key = (i * 100000000).toLong()
            if (key > min && key < max)
                settingBean.values.add(ValueBean(key, getExposureTimeString(key)))
        }
        for (i in 2..19) {
            val key = i * 1000000000L
            if (key > min && key < max)
                settingBean.values.add(ValueBean(key, getExposureTimeString(key)))
        }
    }
    // The default is the middle entry, whatever times the device allowed. A camera that allows
    // only times outside the fixed grid gets just min, which is index 0.
    settingBean.defaultIndex = (settingBean.values.size - 1) / 2
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_F, settingBean.defaultIndex)
    return settingBean
}

/**
 * Converts nanoseconds to a label. Above 100,000,000 ns the time is shown in seconds, so
 * 1,500,000,000 gives "1.5s". At or below that it is shown as a fraction, rounded to the nearest
 * whole denominator with a leading space: 111111 ns gives 1/0.000111111 ≈ 9000.01, then 9000, then
 * " 1/9000s". Exactly 100,000,000 gives " 1/10s".
 */
fun getExposureTimeString(value: Long): String {
    val seconds = value / 1000000000.0
    return if (value > 100000000) {
        decimalFormat1dp.format(seconds) + "s"
    } else {
        val denominator = 1 / seconds
        " 1/" + (denominator + 0.5).toInt() + "s"
    }
}

/** 聚焦 **/
val zoomValue :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_fous,App.instance.getString(R.string.comm_dialog_set_zhuanye_duijiao), SetType.CAMERA_VALUE_ZOOM,ShowType.SEEKBAR_SPECIALITY,values = arrayListOf())
    // The minimum focus distance is read only for the log, but the !! still requires
    // characteristics to be non-null.
    val range = App.instance.characteristics!!.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE)
    Log.e("Test", "获取支持焦距最小focalLengthsRange:$range")
    // Always 21 entries, 0.0 to 2.0 in steps of 0.1, whatever the lens reports. Dividing i by 10
    // on each pass avoids the error that adding 0.1f again and again would build up, so the labels
    // read "0.3" and not a long decimal.
    for (i in 0..20) {
        val f = (i/10.0f)
        settingBean.values.add(ValueBean(f,f.toString()))
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_ZOOM,settingBean.defaultIndex)
    return settingBean
}

/** 白平衡 **/
val WBValue: SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_wb,App.instance.getString(R.string.comm_dialog_set_zhuanye_baipingheng), SetType.CAMERA_VALUE_WB, ShowType.SEEKBAR_SPECIALITY, values = arrayListOf())
    // 判断摄像头是否具备手动设定白平衡的能力
    var isSupportAWBAuto = false
    // Manual entries are offered only if the camera lists CONTROL_AWB_MODE_OFF and allowManualWB
    // passes. In every other case, including a null mode list, the list is empty and the default
    // is 0.
    val list = App.instance.characteristics!!.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)
    if (list != null) {
        for (mode in list) {
            if (mode == CameraMetadata.CONTROL_AWB_MODE_OFF) {
                if (allowManualWB())
                    isSupportAWBAuto = true
            }
        }
    }

    if (isSupportAWBAuto) {
        // Inclusive steps of 100 from 1000 to 15000 K give 141 entries. The midpoint default (141
        // - 1) / 2 = 70 is 1000 + 70 × 100 = 8000 K.
        for (wb in MIN_WHITE_BALANCE_TEMPERATURE_K..MAX_WHITE_BALANCE_TEMPERATURE_K step 100) {
            settingBean.values.add(ValueBean(wb, wb.toString() + "K"))
        }
    }
    settingBean.defaultIndex = (settingBean.values.size - 1) / 2
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_WB, settingBean.defaultIndex)
    return settingBean
}

/**
 * 是否允许设置 手动模式下白平衡
 * Nexus 6 机型不允许
 */
private fun allowManualWB(): Boolean {
    // Lowercasing with Locale.ROOT keeps the match independent of the device language. Because it
    // is a substring test, any model name containing "nexus 6", such as "Nexus 6P", is refused as
    // well.
    return !Build.MODEL.lowercase(Locale.ROOT).contains("nexus 6")
}

/** Apple 模糊 **/
val appleMohu :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_mohu,App.instance.getString(R.string.comm_dialog_set_apple_mohu), SetType.CAMERA_VALUE_MOHU, ShowType.SEEKBAR_APPLE, values = arrayListOf())
    // Eleven entries, 0% to 50% in steps of 5, where the stored value equals the percentage shown.
    for (i in 0..10) {
        settingBean.values.add(ValueBean(i*5,(i*5).toString()+"%"))
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_MOHU,settingBean.defaultIndex)
    return settingBean
}

/** APPLE 饱和度 **/
val appleBaohe :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_baohe,App.instance.getString(R.string.comm_dialog_set_apple_baohe), SetType.CAMERA_VALUE_BAOHE, ShowType.SEEKBAR_APPLE, values = arrayListOf())
    // Constant.applyModeStep sets the length: step + 1 entries from 0% to step × 5%. A negative
    // step leaves the list empty. The same construction is repeated in appleSediao, appleGaoguang
    // and appleYinying.
    val step = Constant.applyModeStep
    if (step >= 0) {
        for (i in 0..step) {
            settingBean.values.add(ValueBean(i * 5, (i * 5).toString() + "%"))
        }
    }
    // Unlike the other Apple lists, this one defaults to the middle, size / 2 rather than (size -
    // 1) / 2. With step 20 there are 21 entries, index 10, so 50%. With step 19 there are 20
    // entries, index 10, also 50%. An empty list gives 0.
    settingBean.defaultIndex = (settingBean.values.size)/2
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_BAOHE,settingBean.defaultIndex)
    return settingBean
}

/**  APPLE 色调 **/
val appleSediao :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_sediao,App.instance.getString(R.string.comm_dialog_set_apple_sediao), SetType.CAMERA_VALUE_SEDIAO, ShowType.SEEKBAR_APPLE, values = arrayListOf())
    val step = Constant.applyModeStep
    if (step >= 0) {
        for (i in 0..step) {
            settingBean.values.add(ValueBean(i * 5, (i * 5).toString() + "%"))
        }
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_SEDIAO,settingBean.defaultIndex)
    return settingBean
}

/** APPLE 高光 **/
val appleGaoguang :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_gaoguang,App.instance.getString(R.string.comm_dialog_set_apple_gaoguang), SetType.CAMERA_VALUE_GAOGUANG, ShowType.SEEKBAR_APPLE, values = arrayListOf())
    val step = Constant.applyModeStep
    if (step >= 0) {
        for (i in 0..step) {
            settingBean.values.add(ValueBean(i * 5, (i * 5).toString() + "%"))
        }
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_GAOGUANG,settingBean.defaultIndex)
    return settingBean
}

/** APPLE 阴影 **/
val appleYinying :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_change_value_yinying,App.instance.getString(R.string.comm_dialog_set_apple_yinying), SetType.CAMERA_VALUE_YINYING, ShowType.SEEKBAR_APPLE, values = arrayListOf())
    val step = Constant.applyModeStep
    if (step >= 0) {
        for (i in 0..step) {
            settingBean.values.add(ValueBean(i * 5, (i * 5).toString() + "%"))
        }
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VALUE_YINYING,settingBean.defaultIndex)
    return settingBean
}

/**  语言类型 **/
val languageType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_yuyan,App.instance.getString(R.string.comm_dialog_set_yuyan_set),SetType.SYS_LANGUAGE_TYPE, ShowType.STR, values = arrayListOf())
    // The labels are fixed text, not resources, so they read the same in every app language.
    settingBean.values.add(ValueBean(0,"简体中文"))
    settingBean.values.add(ValueBean(1,"English"))
    // The language stored in LanguagesPreferences is only logged. chooseIndex still comes from
    // getDefaultOrChoose, so the two can disagree.
    Log.e("Test", "app设置的语言:${LanguagesPreferences.getInstance(App.instance.baseContext).appLanguage}")
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.SYS_LANGUAGE_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  漏水提醒 ***/
val leakageType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_loushui,App.instance.getString(R.string.comm_dialog_set_loushuitixing_set),SetType.SYS_LEAKAGE_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.SYS_LEAKAGE_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  水深/温度显示 **/
val bleInfoType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_qianshuixinxi,App.instance.getString(R.string.comm_dialog_set_shuiyawendu_set),SetType.SYS_BLEINFO_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(0, App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.SYS_BLEINFO_TYPE,settingBean.defaultIndex)
    return settingBean
}

/** 水印 **/
val waterMarkType: SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_shuiyin_set,App.instance.getString(R.string.comm_dialog_set_shuiyin_set), SetType.SYS_WATERMARK_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(0, App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.SYS_WATERMARK_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  休眠模式 **/
val sleepModeType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_system_set_sleep,App.instance.getString(R.string.comm_dialog_set_sleep_mode_set),SetType.SYS_CAMERA_SLEEP_TYPE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    // Values 0 to 3 equal their indices. Off (0) comes first and is the default, and the three
    // sleep-time labels come from resources.
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_sleep_time_1)))
    settingBean.values.add(ValueBean(2,App.instance.getString(R.string.camera_dialog_set_sleep_time_2)))
    settingBean.values.add(ValueBean(3,App.instance.getString(R.string.camera_dialog_set_sleep_time_3)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.SYS_CAMERA_SLEEP_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  系统版本 **/
@get:Throws(PackageManager.NameNotFoundException::class)
val versionType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_version,App.instance.getString(R.string.comm_dialog_set_system_version),SetType.SYS_VERSION_TYPE, ShowType.STR, values = arrayListOf())
    val packageInfo: PackageInfo = App.instance.packageManager.
    getPackageInfo(App.instance.packageName, 0)
    settingBean.values.add(ValueBean(0, packageInfo.versionName))
    return settingBean
}

/**  镜头类型 ***/
val cameraType :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_jingtou_type,App.instance.getString(R.string.comm_dialog_set_jingtou_set),SetType.CAMERA_TYPE, ShowType.IMG, values = arrayListOf())
    // Only the first two cameras in cameraList get an entry, and any further ones are skipped.
    // Each camera id is converted with toInt() to become the stored value, so the value is the
    // camera's id and not its position.
    App.instance.cameraList.forEachIndexed { index, it ->
        when(index) {
            // The label holds the mipmap resource id as decimal text, which the IMG rows show as an
            // image: the same icons the camera screen shows for lens 0 and 1.
            0 -> settingBean.values.add(ValueBean(it.toInt(), R.mipmap.icon_dialog_set_jingtou_guangjiao.toString()))
            1 -> settingBean.values.add(ValueBean(it.toInt(), R.mipmap.icon_dialog_set_jingtou_chaojiguangjiao.toString()))
        }
    }
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_TYPE,settingBean.defaultIndex)
    return settingBean
}

/**  镜头模式 ***/
val cameraMode :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_camera_mode_type,App.instance.getString(R.string.comm_dialog_set_jingtou_mode_set),SetType.APP_MODE, ShowType.STR, values = arrayListOf())
    // Stored values are 1 to 3, so default index 0 selects value 1.
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.comm_dialog_set_jichumoshi)))
    settingBean.values.add(ValueBean(2,App.instance.getString(R.string.comm_dialog_set_zhuanyemoshi)))
    settingBean.values.add(ValueBean(3,App.instance.getString(R.string.comm_dialog_set_pingguomoshi)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.APP_MODE,settingBean.defaultIndex)
    return settingBean
}

/**  相机对焦模式 ***/
val cameraFocusMode :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_duijiao_set,App.instance.getString(R.string.comm_dialog_set_duijiao_set),SetType.FOCUS_MODE, ShowType.IMG, values = arrayListOf())
    // Index 0 holds value 1, also with a mipmap resource id as its label, so the first entry is
    // the default.
    settingBean.values.add(ValueBean(1, R.mipmap.icon_dialog_duijie_zidong.toString()))
    // Manual focus is stored as 0 but sits at index 1. Callers must read the value from the entry
    // rather than use the index.
    settingBean.values.add(ValueBean(0, R.mipmap.icon_dialog_duijie_shoudong.toString()))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.FOCUS_MODE,settingBean.defaultIndex)
    return settingBean
}

/**  相机取景模式 ***/
fun getCameraViewRatio() :SettingBean{
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_pingmubili,App.instance.getString(R.string.comm_dialog_set_pingmubili_set),SetType.CAMERA_VIEW_RATIO, ShowType.STR, values = arrayListOf())
    // Values 1 to 3 pair with the ratio labels, and default index 0 is 4:3.
    settingBean.values.add(ValueBean(1, "4:3"))
    settingBean.values.add(ValueBean(2, "1:1"))
    settingBean.values.add(ValueBean(3,"16:9"))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_VIEW_RATIO,settingBean.defaultIndex)
    return settingBean
}

/**  相机闪光灯 ***/
val cameraFlashMode :SettingBean get() {
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_shanguangdeng,App.instance.getString(R.string.comm_dialog_set_shanguangdeng_set), SetType.CAMERA_FLASH_MODE, ShowType.STR, values = arrayListOf())
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_FLASH_MODE,settingBean.defaultIndex)
    return settingBean
}

/**  防抖模式 ***/
fun getCameraAntiShake() :SettingBean{
    val settingBean = SettingBean(R.mipmap.icon_dialog_set_fangdou,App.instance.getString(R.string.comm_dialog_set_fangdou_set), SetType.CAMERA_ANTI_SHAKE, ShowType.STR, values = arrayListOf())
    // On (value 1) comes first, as in videoSound, so default index 0 turns anti-shake on.
    settingBean.values.add(ValueBean(1,App.instance.getString(R.string.camera_dialog_set_dakai)))
    settingBean.values.add(ValueBean(0,App.instance.getString(R.string.camera_dialog_set_guanbi)))
    settingBean.defaultIndex = 0
    settingBean.chooseIndex = App.instance.getDefaultOrChoose(SetType.CAMERA_ANTI_SHAKE,settingBean.defaultIndex)
    return settingBean
}

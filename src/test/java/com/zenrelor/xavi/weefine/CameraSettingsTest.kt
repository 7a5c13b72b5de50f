/*
 * These tests cover the settings pop (CommSettingMenuPop) and the value lists behind it. Keys move
 * through the pop's pages and rows, and each choice must reach the place it acts on: the capture
 * request, the info line, the photo file name, MMKV storage, or the preview's adjust filter group.
 * The page-level tests reuse the fragment's single pop instance and read its rows as SettingBean
 * items. The last test needs no screen: it assigns app.characteristics and checks that EXValue and
 * ISOValue rebuild their lists from the new camera's ranges.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.util.Range
import android.util.Rational
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daasuu.gpuv.camerarecorder.SetCameraBuild
import com.tencent.mmkv.MMKV
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType.*
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.pop.CommSettingMenuPop
import com.zenrelor.xavi.weefine.utils.CameraHelperUtil
import com.zenrelor.xavi.weefine.utils.FValue
import com.zenrelor.xavi.weefine.utils.EXValue
import com.zenrelor.xavi.weefine.utils.ISOValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

/** Jobs 10, 11 and 12: the settings pages, pro-mode values on the camera request, "apple" adjustments; the value lists. */
class CameraSettingsTest : AppTestBase() {
    @Test
    fun settingsPagesApplyAndKeepAPhotoFormat() {
        val fragment = connect() as CameraMainFragment
        // The fragment keeps one pop for all pages, so title and rows always read its current
        // page.
        val pop = fragment.commSetPop
        key(0x30)
        assertEquals("Photo settings", title(pop))
        repeat(3) { key(0x50) } // resolution, preview, format
        key(0x30); key(0x50); key(0x30) // PNG -> JPEG
        // Row 2 is the format row, and choice 1 is JPEG; the same choice has to reach the info
        // line, the next file name and MMKV.
        assertEquals(1, rows(pop)[2].chooseIndex)
        assertTrue(info(), info().endsWith("JPEG"))
        assertTrue(fragment.getImageFilePath().endsWith(".jpg"))
        assertEquals(1, MMKV.defaultMMKV()!!.decodeInt("PHOTO_FORMAT_TYPE"))
        key(0x10)
        // Back closes the pop without undoing the choice already stored.
        assertFalse(pop.isShow)
        key(0x30); key(0x30) // with no row chosen, OK moves on to the next page
        assertEquals("General settings", title(pop))
        key(0x30)
        assertEquals("System settings", title(pop))

        // a new process starts from what MMKV holds
        App.setParams.clear()
        // After the settings map is rebuilt from MMKV, reopening the photo page must still offer
        // the same four rows, with JPEG as the format.
        App::class.java.getDeclaredMethod("initSetParam").apply { isAccessible = true }.invoke(app)
        key(0x10); key(0x30)
        assertEquals(listOf(PHOTO_RESOLUTION_TYPE, PHOTO_PREVIEW_TYPE, PHOTO_FORMAT_TYPE, PHOTO_QIANSHUI_LOG), rows(pop).map { it.setType })
        assertEquals("JPEG", rows(pop)[2].getCurrentValue()!!.showValue)
    }

    @Test
    fun proModeSlidersSetTheCameraRequest() {
        val fragment = connect() as CameraMainFragment
        val pop = fragment.commSetPop
        key(0x30); key(0x30) // the common page
        repeat(2) { key(0x50) } // lens, mode
        key(0x30); key(0x50); key(0x30) // pro
        // Back, then OK again, reopens the pop with the pro page's slider rows.
        key(0x10); key(0x30)
        assertEquals(listOf(CAMERA_VALUE_EXPOSURE, CAMERA_VALUE_ISO, CAMERA_VALUE_F, CAMERA_VALUE_ZOOM, CAMERA_VALUE_WB), rows(pop).map { it.setType })
        // This is a lambda because each slider change may replace the builder the recorder holds.
        val request = { fragment.cameraHelper.gpuCameraRecorder!!.captureRequestBuilder }

        repeat(2) { key(0x50) }
        key(0x30) // the ISO slider, on 100
        assertTrue(fragment.changValuePop.isShow())
        // One step up moves ISO from 100 to 150, the next entry of the 100..800 list that steps by
        // 50. A manual ISO also turns auto exposure off and sets the exposure time from FValue's
        // current entry and a focus distance of 0.
        key(0x40)
        assertEquals(150, request().get(CaptureRequest.SENSOR_SENSITIVITY))
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, request().get(CaptureRequest.CONTROL_AE_MODE))
        assertEquals(FValue.getCurrentValue()!!.value, request().get(CaptureRequest.SENSOR_EXPOSURE_TIME))
        assertEquals(0f, request().get(CaptureRequest.LENS_FOCUS_DISTANCE))
        assertNull(request().get(CaptureRequest.COLOR_CORRECTION_GAINS)) // the camera has no manual white balance
        assertEquals("150", rows(pop)[1].getCurrentValue()!!.showValue)
        assertTrue(info(), info().contains("iso150"))

        key(0x10) // back to the page, then the exposure slider, on 0
        // Up one row to exposure, open it, and one step down: compensation becomes -1 in units of
        // the camera's 1/2 step, which is -0.5 EV, and auto exposure comes back on.
        key(0x40); key(0x30); key(0x50)
        assertEquals(-1, request().get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION))
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, request().get(CaptureRequest.CONTROL_AE_MODE))

        key(0x10)
        repeat(4) { key(0x50) }
        key(0x30) // white balance: nothing to choose from
        // The camera gives no white-balance choices, so the row only raises a toast and no slider
        // opens.
        assertEquals(activity.getString(R.string.adjustment_not_supported), ShadowToast.getTextOfLatestToast())
        assertFalse(fragment.changValuePop.isShow())

        // 6500 K is about daylight: every channel, each green one too, keeps about its own level
        val untouched = SetCameraBuild.UNTOUCHED
        // UNTOUCHED fills every other field, so this call changes white balance alone, at 6500 K.
        fragment.cameraHelper.gpuCameraRecorder!!.updateCameraOther(SetCameraBuild(untouched, untouched, untouched.toLong(), untouched.toFloat(), 6500))
        val gains = request().get(CaptureRequest.COLOR_CORRECTION_GAINS)!!
        assertEquals(1f, gains.greenEven, 0.01f)
        assertEquals(1f, gains.greenOdd, 0.01f)
        // setCameraEX is an extension declared inside CameraHelperUtil, so with() brings it into
        // scope.
        with(CameraHelperUtil) { fragment.cameraHelper.setCameraEX(2) }
        assertEquals(CaptureRequest.CONTROL_MODE_AUTO, request().get(CaptureRequest.CONTROL_MODE)) // else the compensation is ignored
    }

    @Test
    fun appleSlidersSetThePreviewFilterGroup() {
        // The mode is stored before connect, so the fragment starts in it with the adjust group as
        // the recorder's filter.
        app.setSettingParams(APP_MODE, 2)
        val fragment = connect() as CameraMainFragment
        val group = fragment.gpuImageAdjustFilterGroup
        assertSame(group, fragment.cameraHelper.gpuCameraRecorder!!.filter)
        // In this mode OK opens straight onto the adjustment sliders rather than the photo page.
        key(0x30)
        assertEquals(listOf(CAMERA_VALUE_MOHU, CAMERA_VALUE_BAOHE, CAMERA_VALUE_SEDIAO, CAMERA_VALUE_GAOGUANG, CAMERA_VALUE_YINYING),
            rows(fragment.commSetPop).map { it.setType })
        key(0x50); key(0x30)
        repeat(2) { key(0x40) }
        // After two up steps the blur slider must leave the group's blur value at 10.
        assertEquals(10, group.blurValue)
        key(0x10)
        key(0x50); key(0x30) // saturation starts in the middle, at 50
        key(0x50)
        // One step down moves saturation from 50 to 45, while blur stays at 10, so each slider
        // writes its own field of the shared group.
        assertEquals(45, group.getmBaoheProgress())
        assertEquals(10, group.blurValue)
    }

    @Test
    fun exposureAndIsoListsFollowTheCamera() {
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Assigning characteristics is enough for EXValue and ISOValue to follow this camera. Each
        // value is an index in compensation steps of 1/2, so 3 shows as "+1.5", and defaultIndex 4
        // is the entry for 0.
        app.characteristics = cameras.getCameraCharacteristics("0") // -4..4 in steps of 1/2, ISO 100..800
        assertEquals((-4..4).toList(), EXValue.values.map { it.value })
        assertEquals(listOf("-2", "-1.5", "-1", "-0.5", "0", "+0.5", "+1", "+1.5", "+2"), EXValue.values.map { it.showValue })
        assertEquals(4, EXValue.defaultIndex)
        // 100 to 800 in steps of 50 gives 15 entries.
        assertEquals((100..800 step 50).toList(), ISOValue.values.map { it.value })

        // a wide range is thinned to about ten steps that still hold 0; ISO snaps to 50s inside the range, the default nearest the camera's
        App.setParams.clear()
        app.characteristics = ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, Range(-9, 9))
            shadowOf(it).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, Rational(1, 3))
            shadowOf(it).set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, Range(64, 3200))
        }
        // -9..9 in thirds would be 19 entries; taking every second one from -8 to 8 leaves nine
        // and keeps 0. The last entry, 8 steps of 1/3, is 2.666…, shown as "+2.67".
        assertEquals((-8..8 step 2).toList(), EXValue.values.map { it.value })
        assertEquals("+2.67", EXValue.values.last().showValue)
        app.isoValue = 125
        val iso = ISOValue
        // The range starts at 64, and the first multiple of 50 inside it is 100; with the app's
        // ISO at 125 the current entry is still 100.
        assertEquals(100, iso.values.first().value)
        assertEquals(100, iso.getCurrentValue()!!.value)
    }

    /**
     * The title shown on the pop's current page.
     */
    private fun title(pop: CommSettingMenuPop) = pop.findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Every adapter item in this pop is a SettingBean, so the cast holds for each row.
     */
    private fun rows(pop: CommSettingMenuPop) =
        (pop.findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>).items.map { it as SettingBean }
}

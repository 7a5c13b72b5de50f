/*
 * These tests check the camera screen once the housing is connected: the GL preview placement, the
 * left slot titles and icons, the info line, the battery levels, and the zoom, filter and
 * manual-focus controls. Every test starts from connect() and drives the screen only through
 * housing key codes. It then reads state straight from the recorder's capture request builder, the
 * left adapter's items and the drawables' source resource ids, so no pixels are compared. popOf
 * finds pop-ups attached directly to the window's decor view, which is how an open filter list is
 * told apart from a closed one.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CaptureRequest
import android.os.BatteryManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daasuu.gpuv.egl.filter.GlGrayScaleFilter
import com.zenrelor.xavi.weefine.adapter.CameraLeftViewAdapter
import com.zenrelor.xavi.weefine.bean.SettingBean
import com.zenrelor.xavi.weefine.fliter.FilterType
import com.zenrelor.xavi.weefine.pop.CameraFilterListPop
import com.zenrelor.xavi.weefine.view.BatteryView
import com.zenrelor.xavi.weefine.view.SampleCameraGLView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Jobs 7, 13, 14 and 15: the camera screen, zoom, filters and manual focus, driven by the housing's keys. */
class CameraScreenTest : AppTestBase() {
    @Test
    fun cameraScreenShowsPreviewMenuStatusAndBatteries() {
        // Set before connect, so the phone battery icon reads 42 from BatteryManager, while the
        // device icon's 80 comes from the housing registered in AppTestBase.
        shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42)
        val fragment = connect() as CameraMainFragment
        val preview = activity.findViewById<FrameLayout>(R.id.parent_show_view)
        // The preview frame must be a direct child of fl_parent, and its first child must be the
        // very GL view the camera helper holds, not a second instance.
        assertSame(activity.findViewById<View>(R.id.fl_parent), preview.parent)
        assertTrue(preview.getChildAt(0) is SampleCameraGLView)
        assertSame(fragment.cameraHelper.glView, preview.getChildAt(0))
        assertNotNull(fragment.cameraHelper.gpuCameraRecorder!!.captureRequestBuilder) // the camera is open
        assertEquals(listOf("Full", "Mode", "Zoom", "Menu", "Filter"), leftSlots())
        assertEquals(listOf("icon_mode_for_photo", "icon_flash_off", "icon_dou_on", "icon_dialog_duijie_zidong",
            "icon_dialog_set_jingtou_guangjiao", "icon_shuiyin_off"),
            listOf(R.id.img_left_set_is_record, R.id.img_left_set_is_flash, R.id.img_left_set_is_shake, R.id.img_left_set_is_autofocus,
                R.id.img_left_set_is_cameratype, R.id.img_left_set_is_cameramark).map { icon(it) })
        // "f1.8" is the camera's only aperture, "1/4" is zoom 1 of the 4x maximum, and PNG is the
        // format when no setting was stored.
        assertEquals("f1.8  ·  1/4          PNG", info())
        // The device level arrives from the housing asynchronously, so it is waited for; the phone
        // level is already there by then.
        waitUntil { power(R.id.battery_device) == 80 }
        assertEquals(42, power(R.id.battery_phone))
    }

    @Test
    fun zoomKeysStepTheRecorderZoomAndShowIt() {
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // The pressure sensor is added before connect so the screen can register for it; the
        // 1013.6 reading is sent afterwards and later shows as "1013kPa", with the fraction
        // dropped.
        val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
        sensors.addSensor(pressure)
        val fragment = connect() as CameraMainFragment
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(pressure).setValues(floatArrayOf(1013.6f)).setTimestamp(1).build())
        // This is a lambda so that each assert re-reads the builder, which the zoom keys keep
        // changing.
        val request = { fragment.cameraHelper.gpuCameraRecorder!!.captureRequestBuilder.get(CaptureRequest.CONTROL_ZOOM_RATIO) }
        // The first 0x40 swaps the main slots for zoom controls; only the second one changes the
        // ratio, from 1 to 2.
        key(0x40)
        assertEquals(listOf("Reset", "Back", "Zoom in", "OK", "Zoom out"), leftSlots())
        key(0x40)
        assertEquals(2f, request())
        assertEquals("f1.8  ·  2/4          PNG        1013kPa", info())
        // From 2, three more steps would go past 4, but the ratio is held at the camera's maximum
        // zoom.
        repeat(3) { key(0x40) } // stops at the camera's 4x
        assertEquals(4f, request())
        // 0x50 steps down by one, from 4 to 3, and the info line follows with "3/4".
        key(0x50)
        assertEquals("f1.8  ·  3/4          PNG        1013kPa", info())
        key(0x61) // reset
        assertEquals(1f, request())
        key(0x10)
        assertEquals(listOf("Full", "Mode", "Zoom", "Menu", "Filter"), leftSlots())
    }

    @Test
    fun filterListAppliesTheChosenFilter() {
        val fragment = connect() as CameraMainFragment
        val recorder = fragment.cameraHelper.gpuCameraRecorder!!
        // On the main slots 0x50 opens the filter list, whose rows must follow FilterType's
        // declaration order one to one.
        key(0x50)
        val pop = popOf<CameraFilterListPop>()!!
        val rows = (pop.findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<*, *>).items
        assertEquals(FilterType.entries.map { it.name }, rows.map { (it as SettingBean).name })
        // Moving down one row and confirming must put a GlGrayScaleFilter on the recorder.
        key(0x50)
        key(0x30)
        assertTrue(recorder.filter is GlGrayScaleFilter)
        key(0x40)
        key(0x30) // row 0 is no filter: the adjust group again
        // assertSame requires the fragment's own adjust group to come back, not a new copy, so
        // adjustments stored in it survive a filter change.
        assertSame(fragment.gpuImageAdjustFilterGroup, recorder.filter)
        key(0x10)
        // Back removes the pop from the decor view, so popOf no longer finds it.
        assertNull(popOf<CameraFilterListPop>())
        assertEquals(listOf("Full", "Mode", "Zoom", "Menu", "Filter"), leftSlots())
    }

    @Test
    fun manualFocusModeTurnsSlotZeroIntoAFocusButton() {
        val fragment = connect() as CameraMainFragment
        val request = fragment.cameraHelper.gpuCameraRecorder!!.captureRequestBuilder
        key(0x30); key(0x30) // photo page, then the common page
        repeat(3) { key(0x50) } // lens, mode, focus
        key(0x30); key(0x50); key(0x30) // manual
        assertEquals("Focus", leftSlots()[0])
        assertEquals("icon_dialog_duijie_shoudong", icon(R.id.img_left_set_is_autofocus))
        // In manual mode the request turns autofocus off entirely.
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, request.get(CaptureRequest.CONTROL_AF_MODE))
        key(0x10)
        // The Focus slot stays even after backing out of the settings.
        assertEquals("Focus", leftSlots()[0])
        // 0x61 in manual mode runs one focus: autofocus in AUTO mode with exactly one focus
        // region.
        key(0x61)
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, request.get(CaptureRequest.CONTROL_AF_MODE))
        assertEquals(1, request.get(CaptureRequest.CONTROL_AF_REGIONS)!!.size)

        key(0x30); key(0x30)
        repeat(3) { key(0x50) }
        key(0x30); key(0x40); key(0x30) // back to auto
        assertEquals("Full", leftSlots()[0])
        // the focus scan is triggered once; the repeating preview carries the trigger idle
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, request.get(CaptureRequest.CONTROL_AF_TRIGGER))
    }

    /**
     * The titles are in adapter order, so index 0 is slot 0.
     */
    private fun leftSlots() = (activity.findViewById<RecyclerView>(R.id.rv_left_view).adapter as CameraLeftViewAdapter).items.map { it.title }


    /**
     * It compares the resource the drawable was created from, by entry name, rather than the
     * bitmap it draws.
     */
    private fun icon(id: Int) = activity.resources.getResourceEntryName(shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId)


    /** A pop shown on the window's root. */
    private inline fun <reified T : View> popOf(): T? = (activity.window.decorView as ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<T>().firstOrNull()
    }
}

/*
 * Drives the system menu with housing keys to set the sleep time and the language, and rebuilds
 * App by hand to check which settings persist. Sleep is checked through the rel_sleep overlay and
 * the camera recorder's pause state. Language is checked by restarting the activity from the
 * intent it started and reading its texts.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrelor.xavi.weefine.activity.CameraActivity
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SetType.*
import com.zenrelor.xavi.weefine.db.ObjectBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 21 (sleep) and 22 (language) through the system menu, and the settings' persistence and defaults. */
class SystemSettingsTest : AppTestBase() {
    /** key_d opens the photo page, then the common and the system page; key_e highlights [row]; key_d lists its values. */
    private fun openSystemRow(row: Int) {
        repeat(3) { key(0x30) }
        // The first key_e press lands on row 0, so reaching a row takes row + 1 presses.
        repeat(row + 1) { key(0x50) }
        key(0x30)
    }

    @Test
    fun sleepsAfterTheChosenIdleTimeAndWakes() {
        connect()
        openSystemRow(3) // language, leak alarm, depth/temperature, sleep
        // key_e moves to the next value and key_d picks it, which gives 30 s here, as the
        // assertion shows.
        key(0x50); key(0x30) // 30 s
        key(0x10)
        assertEquals(30000L, app.getCameraSleepTime())
        val overlay = activity.findViewById<View>(R.id.rel_sleep)
        val recorder = (currentFragment() as CameraMainFragment).cameraHelper.gpuCameraRecorder!!
        idle(29000)
        assertNotEquals(View.VISIBLE, overlay.visibility)
        // 29 s pass without sleep; at 30.5 s the 30 000 ms timeout has been reached.
        idle(1500)
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(recorder.isPaused)

        key(0x20)
        assertEquals(View.GONE, overlay.visibility)
        assertFalse(recorder.isPaused || app.isSleep)
        // The idle time counts again from the wake, so 31 s later the overlay shows once more.
        idle(31000)
        assertEquals(View.VISIBLE, overlay.visibility)
        overlay.performClick()
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun choosingChineseRestartsInChinese() {
        connect()
        openSystemRow(0) // the list opens on the stored choice, 简体中文
        key(0x30)
        assertTrue(activity.isFinishing)
        // The restarted activity is built from the intent the finishing one started, as the system
        // would do.
        val restarted = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        assertTrue("连接潜水壳" in restarted.window.decorView.texts())
    }

    @Test
    fun savedSettingsSurviveARestartAndDefaultsApply() {
        assertEquals(1, App.setParams[CAMERA_VIEW_RATIO])
        listOf(APP_MODE, FOCUS_MODE, CAMERA_FLASH_MODE, CAMERA_ANTI_SHAKE, PHOTO_RESOLUTION_TYPE, PHOTO_CONTINUOUS_TYPE,
            PHOTO_PREVIEW_TYPE, PHOTO_FORMAT_TYPE, SYS_LANGUAGE_TYPE, SYS_LEAKAGE_TYPE, SYS_BLEINFO_TYPE, SYS_WATERMARK_TYPE,
            SYS_VERSION_TYPE, SYS_CAMERA_SLEEP_TYPE, VIDEO_RESOLUTION_TYPE, VIDEO_SOUND_TYPE, VIDEO_FORMAT_TYPE)
            .forEach { assertEquals("$it", 0, App.setParams[it]) }

        app.setSettingParams(SYS_CAMERA_SLEEP_TYPE, 2)
        app.setSettingParams(PHOTO_FORMAT_TYPE, 1)
        app.setSettingParams(SYS_VERSION_TYPE, 3)
        app.setSettingParams(SYS_WATERMARK_TYPE, 1, false)
        // A new process: the settings map is empty, and a new App reads MMKV.
        ObjectBox.store.close()
        App.setParams.clear()
        // The shared store is closed first because the new App's onCreate opens it again, and
        // ObjectBox allows only one open store per directory.
        val next = App()
        // attachBaseContext is protected, so reflection gives the bare App the running app's base
        // context before onCreate runs, as the system would.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(next, app.baseContext)
        next.onCreate()
        // Sleep index 2 reads back as 60 000 ms.
        assertEquals(60000L, next.getCameraSleepTime())
        assertEquals(1, App.setParams[PHOTO_FORMAT_TYPE])
        // SYS_VERSION_TYPE and the watermark (saved with false) come back 0 after the restart,
        // unlike the sleep time and the photo format.
        assertEquals(0, App.setParams[SYS_VERSION_TYPE])
        assertEquals(0, App.setParams[SYS_WATERMARK_TYPE])
        assertEquals(1, App.setParams[CAMERA_VIEW_RATIO])
    }
}

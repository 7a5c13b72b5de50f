/*
 * Turns on the sensor panel, fakes the phone's battery level and connects. It then pushes depth,
 * battery and leak notifications from the simulated housing and checks each one on the camera
 * screen, with the leak alarm first off and then on.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.os.BatteryManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.clj.fastble.sim.SimulatedHousing
import com.zenrelor.xavi.weefine.bean.SetType
import com.zenrelor.xavi.weefine.view.BatteryView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/** Job 16: the housing's depth, temperature and dive time on the camera screen, its leak warning and the batteries. */
class TelemetryTest : AppTestBase() {
    @Test
    fun housingReadingsShowOnTheCameraScreen() {
        app.setSettingParams(SetType.SYS_BLEINFO_TYPE, 1)
        shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42)
        connect()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lin_sensor_parent).visibility)

        // 0x012C = 300 tenths gives 30.0 m and 0x00FA gives 25.0 degrees; the nonzero depth starts
        // the dive.
        push(SimulatedHousing.DEPTH_TEMPERATURE, 0x2C, 0x01, 0xFA, 0x00)
        app.deviceSensorInfo.diveStartTime -= 600 // the dive began ten minutes ago
        // A second reading refreshes the screen with the shifted start, so the dive time reads 10
        // minutes.
        push(SimulatedHousing.DEPTH_TEMPERATURE, 0x2C, 0x01, 0xFA, 0x00)
        assertEquals("30.0", text(R.id.tv_dis))
        assertEquals("25.0", text(R.id.tv_temp))
        assertEquals("10", text(R.id.tv_time))

        push(SimulatedHousing.BATTERY, 55)
        // The phone level comes from the shadowed BatteryManager, and the housing level from its
        // notification.
        assertEquals(42, power(R.id.battery_phone))
        assertEquals(55, power(R.id.battery_device))

        val warning = app.getString(R.string.dialog_message_device_has_water)
        val warnings = { ShadowDialog.getShownDialogs().count { warning in it.window!!.decorView.texts() } }
        push(SimulatedHousing.LEAK, 1) // the leak alarm is off by default
        assertEquals(0, warnings())
        app.setSettingParams(SetType.SYS_LEAKAGE_TYPE, 1)
        push(SimulatedHousing.LEAK, 1)
        assertEquals(1, warnings())
    }

    private fun push(uuid: UUID, vararg bytes: Int) {
        housing.push(uuid, *bytes.map { it.toByte() }.toByteArray())
        // Running the looper for 50 ms lets the notification reach the screen before the caller
        // checks it.
        idle(50)
    }
}

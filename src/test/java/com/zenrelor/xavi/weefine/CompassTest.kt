/*
 * These tests cover the compass screen and the azimuth math behind it. The first one opens the
 * compass with key 0x60 while no rotation vector sensor exists and expects an error dialog. It
 * then adds that sensor, reopens the compass with a long press on slot 0, and feeds it a rotation
 * event and a housing depth and temperature packet before returning. Sensors are added to the
 * activity's SensorManager shadow before each screen opens, since the screen picks its sensors
 * when it starts. The second test calls MathUtils directly with the same east-facing vector for
 * every display rotation.
 */
package com.zenrelor.xavi.weefine

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.sim.SimulatedHousing
import com.zenrelor.xavi.weefine.view.compass.Azimuth
import com.zenrelor.xavi.weefine.view.compass.DisplayRotation
import com.zenrelor.xavi.weefine.view.compass.MathUtils
import com.zenrelor.xavi.weefine.view.compass.RotationVector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/** Job 20: the compass from long A or slot 0, its sensor error dialog, heading and dive data, back; the azimuth rule. */
class CompassTest : AppTestBase() {
    /** Lying flat with its top edge pointing east: a turn of -90° about the vertical axis. */
    private val east = RotationVector(0f, 0f, -0.70710677f)

    @Test
    fun compassShowsTheHeadingAndDiveData() {
        connect()
        val sensors = shadowOf(activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // Only a magnetic field sensor exists, so opening the compass must report the missing
        // rotation vector sensor.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        key(0x60)
        assertTrue(currentFragment() is CompassFragment)
        // ShadowDialog collects every dialog shown in this test, so the count staying at 1 after
        // the second open means no new error dialog appeared.
        val errors = { ShadowDialog.getShownDialogs().map { it.window!!.decorView.texts().joinToString() }.filter { "SENSOR" in it } }
        assertEquals(1, errors().size)
        assertTrue(errors()[0], errors()[0].contains("(ROTATION_VECTOR_SENSOR_NOT_AVAILABLE)"))
        key(0x10)
        assertTrue(currentFragment() is CameraMainFragment)

        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        sensors.addSensor(rotation)
        val left = activity.findViewById<RecyclerView>(R.id.rv_left_view)
        // The left list is laid out by hand, because slot 0's view holder exists only after
        // layout.
        left.measure(0, 0); left.layout(0, 0, 200, 1000)
        left.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle(50)
        assertTrue(currentFragment() is CompassFragment)
        assertEquals(1, errors().size)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rotation)
            .setValues(floatArrayOf(east.x, east.y, east.z)).setTimestamp(1).build())
        // Depth and temperature arrive as one housing packet; the screen must show them as 30.0
        // and 25.0.
        housing.push(SimulatedHousing.DEPTH_TEMPERATURE, 0x2C, 0x01, 0xFA.toByte(), 0x00)
        idle(50)
        // The east vector at ROTATION_0 must read 90° and the cardinal letter E.
        assertEquals("90°", text(R.id.status_degrees_text))
        assertEquals("E", text(R.id.status_cardinal_direction_text))
        assertEquals("30.0", text(R.id.tv_water_depth))
        assertEquals("25.0", text(R.id.tv_water_temperature))
        assertEquals("0", text(R.id.tv_dive_time))

        activity.findViewById<View>(R.id.lin_back).performClick()
        idle(50)
        assertTrue(currentFragment() is CameraMainFragment)
        assertTrue(sensors.listeners.isEmpty()) // the screen left, its sensors are released
    }

    @Test
    fun azimuthFollowsDisplayRotationAndDeclination() {
        // The screen's top edge: the device's top, its right side, its bottom, its left side.
        val expected = mapOf(DisplayRotation.ROTATION_0 to 90, DisplayRotation.ROTATION_90 to 180,
            DisplayRotation.ROTATION_180 to 270, DisplayRotation.ROTATION_270 to 0)
        // Each quarter turn of the display adds 90° to the same vector's azimuth, and 270 plus 90
        // wraps to 0.
        expected.forEach { (rotation, degrees) ->
            assertEquals("$rotation", degrees, MathUtils.calculateAzimuth(east, rotation).roundedDegrees)
        }
        // 350 + 20 = 370 wraps to 10, and -90 is normalized by adding 360, giving 270.
        assertEquals(10f, Azimuth(350f).plus(20f).degrees, 0.01f)
        assertEquals(270f, Azimuth(-90f).degrees, 0.01f)
        // Seattle, 2020: magnetic north lies about 15° east of true north.
        val seattle = Location("gps").apply { latitude = 47.6; longitude = -122.3; time = 1577836800000 }
        val declination = MathUtils.getMagneticDeclination(seattle)
        // The declination only has to fall in a band, not match an exact value.
        assertTrue("$declination", declination in 14f..17f)
    }
}

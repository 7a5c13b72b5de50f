/*
 * Feeds depth and temperature readings from the simulated housing and checks the decoded values
 * and the dive records kept in ObjectBox. A nonzero depth opens a dive, a zero depth closes it,
 * and each reading is stored as a sample under the dive. The second case calls startQianLog
 * directly, without the Bluetooth path.
 */
package com.zenrelor.xavi.weefine

import com.clj.fastble.sim.SimulatedHousing
import com.zenrelor.xavi.weefine.app.startQianLog
import com.zenrelor.xavi.weefine.bean.QianListEntity
import com.zenrelor.xavi.weefine.db.ObjectBox
import com.zenrelor.xavi.weefine.utils.DBUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 17, and the depth/temperature decoding and dive rules it rests on. */
class DiveLogTest : AppTestBase() {
    /** Job 17, with the byte decoding of the read (at connect) and notify paths. */
    @Test
    fun housingDepthOpensLogsAndClosesADive() {
        // Depth and temperature each take two little-endian bytes, in tenths: 0x01C8 = 456 gives
        // 45.6 degrees, and a depth of 0 opens no dive.
        housing.push(SimulatedHousing.DEPTH_TEMPERATURE, 0, 0, 0xC8.toByte(), 0x01)
        connect()
        assertEquals(45.6f, app.deviceSensorInfo.temperature, 0.001f)
        assertTrue(app.hasSensorFunction)
        assertTrue(dives().isEmpty())

        // 0x019A = 410 gives 41.0 m and 0x00FA = 250 gives 25.0 degrees; the nonzero depth opens a
        // dive that has no end time yet.
        depth(0x9A, 0x01, 0xFA, 0x00)
        assertEquals(41.0f, app.deviceSensorInfo.depth, 0.001f)
        assertEquals(25.0f, app.deviceSensorInfo.temperature, 0.001f)
        assertTrue(app.deviceSensorInfo.diveStartTime > 0)
        assertEquals(0L, dives().single().endTime)
        depth(0x64, 0x00, 0xFA, 0x00)
        depth(0x00, 0x00, 0xFA, 0x00)
        val dive = dives().single()
        assertTrue(dive.endTime >= dive.startTime)
        assertEquals(0, app.deviceSensorInfo.diveStartTime)
        assertEquals(listOf(41f, 10f, 0f), DBUtils.getALLLogByParentID(dive.id).map { it.depth })
    }

    /** Each dive's samples are filed under its own id; the list shows closed dives, newest first. */
    @Test
    fun eachDiveKeepsItsOwnSamples() {
        // The two zeros close two dives. The last reading, 5, opens a third dive that stays open,
        // so getALLLogList leaves it out.
        listOf(30f, 0f, 50f, 20f, 0f, 5f).forEach { startQianLog(it, app.deviceSensorInfo) }
        val (first, second, open) = dives()
        assertEquals(listOf(second.id, first.id), DBUtils.getALLLogList().map { it.id })
        assertEquals(listOf(30f, 0f), DBUtils.getALLLogByParentID(first.id).map { it.depth })
        assertEquals(listOf(50f, 20f, 0f), DBUtils.getALLLogByParentID(second.id).map { it.depth })
        assertEquals(listOf(5f), DBUtils.getALLLogByParentID(open.id).map { it.depth })
    }

    private fun dives() = ObjectBox.getAll(QianListEntity::class.java)

    private fun depth(vararg bytes: Int) {
        housing.push(SimulatedHousing.DEPTH_TEMPERATURE, *ByteArray(bytes.size) { bytes[it].toByte() })
        idle()
    }
}

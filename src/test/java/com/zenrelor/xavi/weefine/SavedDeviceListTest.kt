/*
 * Stores devices through App and reads the raw MMKV string to check its format, then corrupts the
 * string and checks that the reader drops bad records. It runs on a plain Robolectric application.
 */
package com.zenrelor.xavi.weefine

import com.tencent.mmkv.MMKV
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved-device list: JSON records joined by "@" in MMKV, read back skipping bad records. */
@RunWith(RobolectricTestRunner::class)
class SavedDeviceListTest {
    @Test
    fun savedDevicesRoundTripAndBadRecordsAreSkipped() {
        val app = RuntimeEnvironment.getApplication() as App
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:01", "One"))
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:02", "Two"))
        // A second save for a MAC already stored is ignored: the name stays "One" and no third
        // record is written.
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:01", "Again"))
        val raw = MMKV.defaultMMKV()!!.decodeString("save_device_list", "")!!
        assertEquals(listOf("{", "{", ""), raw.split("@").map { it.take(1) })
        assertEquals(listOf("One", "Two"), app.getConnectedDeviceList().map { it.name })

        // Puts one unparsable record in front and one carrying only a mac at the end; only the two
        // good records come back.
        MMKV.defaultMMKV()!!.encode("save_device_list", "{broken@" + raw + "{\"mac\":\"AA:BB:CC:DD:EE:03\"}@")
        assertEquals(listOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"), app.getConnectedDeviceList().map { it.mac })
    }
}

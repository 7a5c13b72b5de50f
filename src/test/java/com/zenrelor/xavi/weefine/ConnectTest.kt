package com.zenrelor.xavi.weefine

import com.clj.fastble.BleManager
import com.zenrelor.xavi.weefine.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: tapping the scanned housing connects, saves it, subscribes and opens the camera screen. */
class ConnectTest : AppTestBase() {
    @Test
    fun tapScannedHousingConnectsAndOpensCamera() {
        connect()
        assertTrue(BleManager.getInstance().isConnected(MAC))
        assertEquals(listOf(MAC), app.getConnectedDeviceList().map { it.mac })
        assertTrue(app.keyUUidNotify.startsWith("00001524-"))
        assertTrue(app.louUUidNotify.startsWith("00001628-"))
    }
}

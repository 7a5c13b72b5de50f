/*
 * Drives a connect through the scan list and checks the link, the saved-device list and both
 * notify UUIDs. A second case shuts the activity down mid-connect and checks that the link does
 * not survive it.
 */
package com.zenrelor.xavi.weefine

import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.BleManager
import com.zenrelor.xavi.weefine.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun closingTheAppWhileConnectingEndsTheLink() {
        launch()
        idle(6000)
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Measuring and laying out the list gives it view holders to click; rows that were never
        // laid out have none, and the lookup gives null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        controller.pause().stop().destroy() // before the housing answers
        idle()
        assertFalse(BleManager.getInstance().isConnected(MAC))
    }
}

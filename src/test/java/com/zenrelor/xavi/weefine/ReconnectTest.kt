/*
 * Drops the simulated link on the camera screen and checks that the reconnect dialog appears and
 * the link comes back to the same MAC. It also checks that the dialog closes and the camera screen
 * stays.
 */
package com.zenrelor.xavi.weefine

import android.widget.TextView
import com.clj.fastble.BleManager
import com.clj.fastble.sim.SimulatedHousing
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 6: a dropped link on the camera screen shows the loading dialog and reconnects by MAC. */
class ReconnectTest : AppTestBase() {
    @Test
    fun droppedLinkShowsLoadingAndReconnects() {
        connect()
        housing.drop()
        // The battery value is set while the link is down, so app.deviceBattery can only reach 55
        // through a read on the new link.
        housing.push(SimulatedHousing.BATTERY, 55)
        idle()
        val loading = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().single {
            it.findViewById<TextView>(R.id.loading_tips)?.text == activity.getString(R.string.re_connect_device)
        }
        // the new link reads the housing afresh
        waitUntil { app.deviceBattery == 55 }
        assertTrue(BleManager.getInstance().isConnected(MAC))
        assertFalse(loading.isShowing)
        assertTrue(currentFragment() is CameraMainFragment)
    }
}

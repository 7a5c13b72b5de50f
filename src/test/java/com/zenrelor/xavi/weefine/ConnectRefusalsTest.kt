/*
 * These tests cover the connect screen's refusals. In each one a single condition from
 * AppTestBase's setup is undone before or during launch: the saved device is one the simulated
 * housing does not answer for, a permission is denied, Bluetooth is off, or GPS is off. The result
 * is checked through the latest toast or dialog, and through scanned(), the scan list's row count,
 * which must stay at zero when the scan is refused.
 */
package com.zenrelor.xavi.weefine

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.clj.fastble.BleManager
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The connect screen's refusals: offline saved device, missing permission, Bluetooth off, GPS off. */
class ConnectRefusalsTest : AppTestBase() {
    @Test
    fun offlineSavedDeviceIsNotConnected() {
        // Only MAC is registered with SimulatedHousing, so this saved address never answers and
        // counts as offline.
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:09", "Away"))
        launch()
        idle(6000)
        // The saved-device list needs its own layout pass before its first row can be tapped.
        val saved = activity.findViewById<RecyclerView>(R.id.rv_save).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        saved.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(activity.getString(R.string.device_not_online), ShadowToast.getTextOfLatestToast())
        // Besides the toast, the BLE manager must not report a connection to that address.
        assertFalse(BleManager.getInstance().isConnected("AA:BB:CC:DD:EE:09"))
    }

    @Test
    fun missingScanPermissionStopsTheScan() {
        // Denying after setUpDevice's grant leaves every other permission in place.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN)
        launch()
        idle(6000)
        assertEquals(activity.getString(R.string.common_permission_fail_hint), ShadowToast.getTextOfLatestToast())
        assertEquals(0, scanned())
    }

    @Test
    fun bluetoothOffAsksToTurnItOn() {
        // Bluetooth is turned off before launch, so the dialog appears right away, with no scan
        // wait.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        launch()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(activity.getString(R.string.dialog_message_ble_not_open), dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming must ask the system to enable Bluetooth with an activity started for a
        // result.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun gpsOffStopsTheScan() {
        // With GPS off the scan must stop after a toast, leaving the list empty.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        launch()
        idle(6000)
        assertEquals(activity.getString(R.string.gpsNotifyMsg), ShadowToast.getTextOfLatestToast())
        assertEquals(0, scanned())
    }

    /**
     * The row count of the scan list's adapter.
     */
    private fun scanned() = activity.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount
}

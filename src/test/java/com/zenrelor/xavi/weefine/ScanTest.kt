/*
 * Registers simulated housings in and out of range, plus one with another name, saves two of them,
 * and checks the scan screen. Unsaved matching housings go to the new-device list, and saved ones
 * to the saved list with a green or gray dot that the repeating scan keeps current. A second case
 * closes the screen between two scans.
 */
package com.zenrelor.xavi.weefine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.data.BleDevice
import com.clj.fastble.sim.SimulatedHousing
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 2: the scan lists new "WEEFINE" housings in rv and marks saved ones online/offline in rv_save. */
class ScanTest : AppTestBase() {
    @Test
    fun scanFillsNewListAndMarksSavedDevicesOnlineOrOffline() {
        SimulatedHousing.standard("AA:BB:CC:DD:EE:02", 50).register()
        SimulatedHousing.standard("AA:BB:CC:DD:EE:03", 50).register().setInRange(false)
        // The name "OTHER" does not match, so this housing must stay out of the new-device list.
        SimulatedHousing("OTHER", "AA:BB:CC:DD:EE:04").register()
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:02", "Boat"))
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:03", "Shore"))
        launch()
        idle(6000)
        val rv = rows(R.id.rv)
        // Only MAC is listed: 02 is saved and so appears under rv_save instead, 03 is out of
        // range, and 04 has the wrong name.
        assertEquals(listOf(MAC), (rv.adapter as BaseQuickAdapter<*, *>).items.map { (it as BleDevice).mac })
        val saved = rows(R.id.rv_save)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lin_save).visibility)
        assertEquals(listOf("Boat", "Shore"), (0..1).map { saved.text(it) })
        assertEquals(R.drawable.sp_dot_green_background, saved.dot(0))
        assertEquals(R.drawable.sp_dot_gray_background, saved.dot(1))
        // the next scan of the loop turns a housing gone out of range offline
        SimulatedHousing.find("AA:BB:CC:DD:EE:02").setInRange(false)
        idle(7000)
        assertEquals(R.drawable.sp_dot_gray_background, rows(R.id.rv_save).dot(0))
    }

    @Test
    fun closingTheScreenWithinTheRescanDelayStopsTheLoop() {
        launch()
        idle(6000) // the first scan has ended; the next one is due 1150 ms later
        controller.pause().stop().destroy()
        // The test passes if nothing throws after the screen is destroyed; 1200 ms covers the 1150
        // ms delay.
        idle(1200) // the delayed restart finds the screen gone and does nothing
    }

    private fun rows(id: Int) = activity.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    private fun RecyclerView.text(i: Int) =
        findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_name).text.toString()

    private fun RecyclerView.dot(i: Int) =
        shadowOf(findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.view_dot).background).createdFromResId
}

/*
 * Saves two devices, opens the first one's settings page through its gear, then renames it,
 * removes it and finally resets the list, checking the stored list and the screen after each step.
 * The rename goes through a platform AlertDialog with an input field, and each removal through a
 * MaterialDialog that confirm checks and accepts.
 */
package com.zenrelor.xavi.weefine

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 4: the gear on a saved row renames and removes (confirmed); tv_reset removes all (confirmed). */
class DeviceSetTest : AppTestBase() {
    @Test
    fun gearRenamesAndRemovesAndResetClearsAll() {
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:02", "Boat"))
        app.saveConnectedDevice(SaveBluetoothDevice("AA:BB:CC:DD:EE:03", "Shore"))
        launch()
        val saved = activity.findViewById<RecyclerView>(R.id.rv_save).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Row 0 is "Boat", the first device saved, so the settings page must show that name.
        saved.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.lin_set).performClick()
        idle()
        assertTrue(currentFragment() is DeviceSetFragment)
        val name = activity.findViewById<TextView>(R.id.tv_name)
        assertEquals("Boat", name.text.toString())

        activity.findViewById<View>(R.id.rel_updateName).performClick()
        val input = ShadowDialog.getLatestDialog() as AlertDialog
        // The input is found by searching the dialog's view tree for its first EditText.
        input.window!!.decorView.editText()!!.setText("Reef")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Reef", name.text.toString())
        // The rename changes the record in place, so the list keeps its order: "Reef", then
        // "Shore".
        assertEquals(listOf("Reef", "Shore"), app.getConnectedDeviceList().map { it.name })

        activity.findViewById<View>(R.id.rel_remove).performClick()
        confirm(R.string.dialog_message_remove_device)
        assertEquals(listOf("AA:BB:CC:DD:EE:03"), app.getConnectedDeviceList().map { it.mac })
        assertTrue(currentFragment() is ConnectFragment)

        activity.findViewById<View>(R.id.tv_reset).performClick()
        // Tapping reset alone removes nothing; only the confirmed dialog clears the list.
        assertEquals(1, app.getConnectedDeviceList().size)
        confirm(R.string.dialog_message_remove_all_device)
        assertTrue(app.getConnectedDeviceList().isEmpty())
        // With no saved devices left, the saved section is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lin_save).visibility)
    }

    /** Checks the MaterialDialog asks the given question, then presses its positive button. */
    private fun confirm(message: Int) {
        // Robolectric keeps closed dialogs in its record, so the last one still showing is the
        // confirmation that was just opened.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().last { it.isShowing }
        assertEquals(activity.getString(message), dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /**
     * Searches depth first in child order: returns the view itself if it is an EditText, otherwise
     * the first match among its children, or null when there is none.
     */
    private fun View.editText(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }
}

/*
 * Shows settings for one saved Bluetooth device, which is passed in as the Serializable argument
 * bean. The user can rename it through a text dialog or remove it after a confirmation. Both
 * actions write through App.instance; renaming then refreshes the name label, and removal pops
 * back to the previous screen.
 */
package com.zenrelor.xavi.weefine

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.clj.fastble.BleManager
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import com.zenrelor.xavi.weefine.databinding.FragDeviceSetBinding
import com.zenrelor.xavi.weefine.ktx.showMessage

class DeviceSetFragment : Fragment() {
    private var _fragDeviceSetBinding: FragDeviceSetBinding? = null
    private val fragDeviceSetBinding
        get() = checkNotNull(_fragDeviceSetBinding)
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _fragDeviceSetBinding = FragDeviceSetBinding.inflate(inflater, container, false)
        return fragDeviceSetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = requireActivity().findNavController(R.id.fragment_container)

        fragDeviceSetBinding.linBack.setOnClickListener {
            navController.popBackStack()
        }

        // Retrieve the transferred object.
        val bean = requireArguments().getSerializable("bean") as SaveBluetoothDevice
        Log.e("Test", "传过来的:$bean")

        fragDeviceSetBinding.tvName.text = bean.name

        fragDeviceSetBinding.relUpdateName.setOnClickListener {
            // Pop-up dialog
            showInputDialog(bean)
        }

        fragDeviceSetBinding.relRemove.setOnClickListener {
            // Ask for confirmation, then disconnect and remove the device.
            showMessage(
                fragment = this,
                messageContent = getString(R.string.dialog_message_remove_device),
                title = getString(R.string.dialog_tips),
                positiveLabel = getString(R.string.dialog_ok),
                positiveAction = {
                    BleManager.getInstance().disconnectAllDevice()
                    App.instance.delConnectedDevice(bean)
                    // Show successful message
                    val successfullyDeleted = getString(R.string.operate_delete_success)
                    showMessage(this, successfullyDeleted)
                    navController.popBackStack()
                },
                negativeLabel = getString(R.string.dialog_cancel),
                negativeAction = { }
            )
        }
    }

    private fun showInputDialog(bean: SaveBluetoothDevice) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.tv_device_name))
        val editText = EditText(requireContext())
        editText.setText(bean.name)
        builder.setView(editText)
        builder.setPositiveButton(getString(R.string.dialog_ok)) { _, _ ->
            val text = editText.text.toString()
            // The entered text is saved as typed, including an empty or unchanged name. The label
            // is then set to the same text without reloading the device.
            App.instance.updateConnectedDeviceName(bean, text)
            fragDeviceSetBinding.tvName.setText(text)
        }
        builder.setNegativeButton(getString(R.string.dialog_cancel)) { dialog, _ -> dialog.cancel() }
        builder.show()
    }
}

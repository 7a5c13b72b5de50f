/*
 * Lists Bluetooth devices found during a scan, showing each device's name with the connect label
 * always hidden. Devices are appended one at a time through addDevice, and clearScanDevice empties
 * the list by submitting an empty list.
 */
package com.zenrelor.xavi.weefine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.clj.fastble.data.BleDevice
import com.zenrelor.xavi.weefine.R

class ScanBluetoothListAdapter : BaseQuickAdapter<BleDevice, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BleDevice?) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // Throws if the item is null. The name is shown as reported, including when the device
        // reports none.
        tvName.text = item!!.name
        val tvConnect = holder.getView<TextView>(R.id.tv_connect)
        tvConnect.visibility = View.GONE
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_bluetooth_device, parent)
    }

    fun addDevice(bleDevice: BleDevice){
        // Appends without checking for an existing entry, so a device reported twice appears
        // twice.
        add(bleDevice)
    }
    fun clearScanDevice() {
        submitList(emptyList())
    }

    fun updateDevice(scanResultList: List<BleDevice>) {
    }
}

/*
 * Lists saved Bluetooth devices, each with a name, a status dot and a connect label. The dot turns
 * green when the bean's isOnLine flag is true or BleManager reports a live connection for its MAC,
 * and gray otherwise. The label is shown only for the device whose MAC equals App.connectMac and
 * is still connected. indexOfMac lets callers find a row from a MAC.
 */
package com.zenrelor.xavi.weefine.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.clj.fastble.BleManager
import com.zenrelor.xavi.weefine.R
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice

class SaveBluetoothListAdapter : BaseQuickAdapter<SaveBluetoothDevice, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SaveBluetoothDevice?) {
        val dot = holder.getView<View>(R.id.view_dot)
        // A null item fails this test and falls through to the BleManager check.
        if(item?.isOnLine == true){
            dot.setBackgroundResource(R.drawable.sp_dot_green_background)
        }else{
            if(BleManager.getInstance().isConnected(item?.mac)){
                dot.setBackgroundResource(R.drawable.sp_dot_green_background)
            }else{
                dot.setBackgroundResource(R.drawable.sp_dot_gray_background)
            }
        }
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item!!.name
        val tvConnect = holder.getView<TextView>(R.id.tv_connect)
        tvConnect.visibility = View.GONE
        // Both conditions are needed: being App.connectMac alone does not show the label once
        // BleManager reports the link as dropped.
        if(App.connectMac == item.mac && BleManager.getInstance().isConnected(item.mac)){
            tvConnect.visibility = View.VISIBLE
        }else{
            tvConnect.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_save_bluetooth_device, parent)
    }

    /**
     * Scans in list order and returns the first matching row, so with duplicate MACs later rows
     * are never found. Returns -1 when nothing matches.
     */
    fun indexOfMac(mac: String) :Int{
        for ((index,device) in items.withIndex()) {
            if (device.mac == mac) {
                return index
            }
        }
        return -1
    }
}

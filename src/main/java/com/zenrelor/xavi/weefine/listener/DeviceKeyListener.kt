/*
 * Callback contract for device key presses, identified by a name string, and for connection-state
 * changes.
 */
package com.zenrelor.xavi.weefine.listener

interface DeviceKeyListener {
    //按键事件回调
    fun onKeyDown(keyName:String)
    //设备连接状态回调
    fun onDeviceStatus(isConnect:Boolean)

}

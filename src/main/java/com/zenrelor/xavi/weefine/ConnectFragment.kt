/*
 * Lists the user's saved BLE devices and nearby ones, and connects to one of them. Each resume
 * reloads the saved list and checks location and Bluetooth permissions. Once those pass, it starts
 * a scan filtered by name that repeats while the screen is shown. Scan results mark saved devices
 * online or fill a second list of new devices. A tap on either list, once camera and audio
 * permissions are granted, cancels scanning and connects through one shared GATT callback, which
 * on success stores the device in App, saves it and records the UUIDs of its notify
 * characteristics. The isShow flag, set in onResume and cleared in onPause, is the state that both
 * the rescan loop and the navigation listener depend on.
 */
package com.zenrelor.xavi.weefine

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zenrelor.xavi.weefine.adapter.SaveBluetoothListAdapter
import com.zenrelor.xavi.weefine.adapter.ScanBluetoothListAdapter
import com.zenrelor.xavi.weefine.app.App
import com.zenrelor.xavi.weefine.bean.SaveBluetoothDevice
import com.zenrelor.xavi.weefine.databinding.FragConnectBinding
import com.zenrelor.xavi.weefine.ext.dismissLoadingExt
import com.zenrelor.xavi.weefine.ext.showLoadingExt
import com.zenrelor.xavi.weefine.ktx.showMessage
import com.zenrelor.xavi.weefine.ktx.showToast

/**
 * The instance is stored in App.instance.connectFragment when its view is created, and
 * doConnectDeviceByMac is public, so a connection by MAC can be started through that reference.
 */
class ConnectFragment : Fragment() {

    private var _fragConnectBinding: FragConnectBinding? = null
    /**
     * Throws if read before onCreateView has assigned the backing field.
     */
    private val fragConnectBinding get() = _fragConnectBinding!!
    private lateinit var navController: NavController
    private lateinit var destinationListener: NavController.OnDestinationChangedListener
    /**
     * True from onResume until onPause; startScan reschedules itself only while it holds.
     */
    private var isShow: Boolean = false

    // 只是这里扫到的设备
    private val scanBluetoothListAdapter: ScanBluetoothListAdapter by lazy { ScanBluetoothListAdapter() }

    // 包括这里扫到的设备信息
    private val saveBluetoothListAdapter: SaveBluetoothListAdapter by lazy { SaveBluetoothListAdapter() }

    /**
     * One callback serves both doConnectDevice and doConnectDeviceByMac, so each handler works
     * only from the device it is given and from App.instance.
     */
    private val bleGattCallback = object : BleGattCallback() {
        override fun onStartConnect() {
            Log.e("Test", "开始链接")
            // Cleared at the start so App never points at the previous device while the new link
            // is pending.
            App.instance.bleDevice = null
        }

        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
            Log.e("Test", "开始失败")
            dismissLoadingExt()
            // The screen closed while connecting: nothing is left to tell or to rescan for.
            if (activity == null) return
            showToast(getString(R.string.operate_connect_fail))
            App.instance.bleDevice = null
            saveBluetoothListAdapter.notifyDataSetChanged()
            // A fresh scan recomputes the online flags, because onScanFinished resets them all
            // before marking the devices it found.
            startScan()
        }

        override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
            Log.e("Test", "onConnectSuccess:$bleDevice")
            dismissLoadingExt()
            // The screen closed while connecting: the link is ended, as onDestroy ends a current one.
            if (activity == null) {
                BleManager.getInstance().disconnect(bleDevice)
                return
            }
            // A success without a device is treated like a failure: toast, then a new scan.
            if (null == bleDevice) {
                showToast(getString(R.string.operate_connect_fail))
                startScan()
                return
            }
            showToast(getString(R.string.operate_connect_success))
            saveBluetoothListAdapter.notifyDataSetChanged()
            // Must be set before initDeviceServerAndNotify, which ends by passing
            // App.instance.bleDevice!! to initBluetoothService; in the other order that call would
            // throw on the null set in onStartConnect.
            App.instance.bleDevice = bleDevice
            App.instance.saveConnectedDevice(SaveBluetoothDevice(bleDevice.mac, bleDevice.name))
            val bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice)
            initDeviceServerAndNotify(bluetoothGatt)
            App.connectMac = bleDevice.mac
        }

        override fun onDisConnected(
            isActiveDisConnected: Boolean,
            device: BleDevice?,
            gatt: BluetoothGatt?,
            status: Int,
        ) {
            Log.e("Test", "onDisConnected")
            // Runs even when the screen is gone, so App's connection state and feature flags are
            // reset on every disconnect and the key listener is told the device is off.
            App.instance.bleDevice = null
            App.instance.hasSensorFunction = false
            App.instance.hasLouShuiFunction = false
            App.instance.deviceKeyListener.onDeviceStatus(false)
        }
    }

    /**
     * 按键的service是 0x1523，notify的characteristic是 0x1524
     *
     * 电量的service是 0x180f
     * 电量的characteristic是 0x2a19
     *
     * 水压、水温的service是 0x1623，notify的characteristic是 0x1625，漏水的是 0x1628
     */
    fun initDeviceServerAndNotify(gatt: BluetoothGatt) {
        // Services are matched by UUID prefix inside the string. UUID.toString() yields lowercase
        // hex, so "0000180f-" must stay lowercase to match. If a service matches none of the three
        // prefixes, it is ignored.
        gatt.services.forEach { service ->
            Log.e("Test", "service:${service.uuid}")
            if (service.uuid.toString().contains("00001523-")) {
                Log.e("Test", "按键服务已找到:${service}.uuid")
                service.characteristics.forEach { characteristic ->
                    if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        if (characteristic.uuid.toString().contains("00001524-")) {
                            Log.e("Test", "按键服务已找到_电量服务的通知～ keyUUidService:${characteristic.service.uuid}--keyUUidNotify:${characteristic.uuid}")
                            // If several characteristics match, the App fields keep the last one
                            // seen.
                            App.instance.keyUUidService = characteristic.service.uuid.toString()
                            App.instance.keyUUidNotify = characteristic.uuid.toString()
                        }
                    }
                }
            } else if (service.uuid.toString().contains("0000180f-")) {
                //根据UUID 获取处对应的 Characteristic
                service.characteristics.forEach { characteristic ->
                    if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        if (characteristic.uuid.toString().contains("00002a19-")) {
                            App.instance.batteryUUidService =
                                characteristic.service.uuid.toString()
                            App.instance.batteryUUidNotify = characteristic.uuid.toString()
                            Log.e("Test", "电量服务已找到_电量服务的通知～ batteryUUidService:${App.instance.batteryUUidService}--batteryUUidNotify:${App.instance.batteryUUidNotify}")
                        }
                    }
                }

            } else if (service.uuid.toString().contains("00001623-")) {
                Log.e("Test", "水压、水温的服务已找到:${service}.uuid")
                // Reset first, so a device with this service but no 0x1628 characteristic reports
                // false. Example: characteristics 1625 and 1628 give true; 1625 alone gives false.
                App.instance.hasLouShuiFunction = false
                service.characteristics.forEach { characteristic ->
                    if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        if (characteristic.uuid.toString().contains("00001625-")) {
                            Log.e("Test", "水压、水温已找到_电量服务的通知～ shenwenUUidService:${characteristic.service.uuid}--shenwenUUidNotify:${characteristic.uuid}")
                            App.instance.shenwenUUidService =
                                characteristic.service.uuid.toString()
                            App.instance.shenwenUUidNotify = characteristic.uuid.toString()
                        }
                    }
                    // Both checks run on every characteristic, and one characteristic can match at
                    // most one of the two UUIDs.
                    if (characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        if (characteristic.uuid.toString().contains("00001628-")) {
                            Log.e("Test", "漏水已找到_电量服务的通知～ louUUidService:${characteristic.service.uuid}--louUUidNotify:${characteristic.uuid}")
                            App.instance.hasLouShuiFunction = true
                            App.instance.louUUidService = characteristic.service.uuid.toString()
                            App.instance.louUUidNotify = characteristic.uuid.toString()
                        }
                    }
                }
            }
        }
        // Runs once, after every service has been walked, so App already holds all the UUIDs found
        // on this device.
        App.instance.initBluetoothService(bleDevice = App.instance.bleDevice!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        _fragConnectBinding = FragConnectBinding.inflate(inflater, container, false)
        return fragConnectBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.instance.connectFragment = this
        // Looks up the controller of the activity's fragment_container, so navigation here drives
        // the whole screen stack.
        navController = requireActivity().findNavController(R.id.fragment_container)
        // The lifecycle callbacks are called by hand, so returning to this destination restarts
        // scanning. Opening the camera screen clears isShow, which stops the rescan loop. The
        // listener is removed with this view, so a recreated view leaves only its own.
        destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
            Log.e("Testdestination", "destination.id:${destination.label}")
            // isResumed keeps the manual onResume from running while the fragment itself is not
            // resumed.
            if (isResumed && destination.id == R.id.connect_fragment) {
                onResume()
            }
            if (destination.id == R.id.camera_main_fragment) {
                onPause()
            }
        }
        navController.addOnDestinationChangedListener(destinationListener)
        // The direct-to-camera button exists only in debug builds of App.
        if (App.instance.isDebug) {
            fragConnectBinding.btnGoCamera.visibility = View.VISIBLE
        } else {
            fragConnectBinding.btnGoCamera.visibility = View.GONE
        }
        //初始化 BleManager
        BleManager.getInstance()
            .init(App.instance)

        //第一个参数：是否开启日志打印，第二个参数：全局尝试连接的次数(其中包含第一次正常连接)，第三个参数：每次重连的间隔
        //第四个参数：全局连接超时时间，第五个参数：全局操作超时时间
        BleManager.getInstance().enableLog(true)
            .setReConnectCount(1, 5000)
            .setConnectOverTime(30000)
            .setOperateTimeout(5000)

        fragConnectBinding.rv.layoutManager = LinearLayoutManager(requireActivity())
        fragConnectBinding.rv.adapter = scanBluetoothListAdapter
        fragConnectBinding.rvSave.layoutManager = LinearLayoutManager(requireActivity())
        fragConnectBinding.rvSave.adapter = saveBluetoothListAdapter
        fragConnectBinding.tvUsePdf.setOnClickListener {
            navController.navigate(R.id.action_connect_to_pdf)
        }
        // The settings screen gets the saved SaveBluetoothDevice as a Serializable under "bean".
        saveBluetoothListAdapter.addOnItemChildClickListener(R.id.lin_set, object : BaseQuickAdapter.OnItemChildClickListener<SaveBluetoothDevice> {
            override fun onItemClick(adapter: BaseQuickAdapter<SaveBluetoothDevice, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.lin_set -> {
                        val bundle = Bundle()
                        bundle.putSerializable("bean", saveBluetoothListAdapter.items[position])
                        navController.navigate(R.id.action_connect_to_set, bundle)
                    }
                }
            }
        })
        // A saved device that is already connected skips connecting and only reports true to the
        // key listener. Otherwise isOnLine, set by the latest scan, decides: a device not seen in
        // the last cycle gets a toast instead of a connect.
        saveBluetoothListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<SaveBluetoothDevice> {
            override fun onClick(adapter: BaseQuickAdapter<SaveBluetoothDevice, *>, view: View, position: Int) {
                checkCameraAndMediaPermissions({
                    val item = saveBluetoothListAdapter.getItem(position)
                    if (BleManager.getInstance().isConnected(item?.mac)) {
                        App.instance.deviceKeyListener.onDeviceStatus(true)
                        return@checkCameraAndMediaPermissions
                    }
                    if (!item?.isOnLine!!) {
                        showToast(getString(R.string.device_not_online))
                    } else {
                        // Every existing link is dropped first, so at most one device is connected
                        // through this screen.
                        BleManager.getInstance().disconnectAllDevice()
                        showLoadingExt(getString(R.string.operate_connect_ing))
                        doConnectDeviceByMac(item!!.mac)
                    }
                })
            }
        })
        // Items here come from the latest scan, so no online check is needed before connecting.
        scanBluetoothListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<BleDevice> {
            override fun onClick(adapter: BaseQuickAdapter<BleDevice, *>, view: View, position: Int) {
                checkCameraAndMediaPermissions({
                    BleManager.getInstance().disconnectAllDevice()
                    showLoadingExt(getString(R.string.operate_connect_ing))
                    val item = scanBluetoothListAdapter.getItem(position)
                    doConnectDevice(item!!)
                })
            }
        })
        // Reports a connected device without any BLE link, so the camera flow can be reached in
        // debug builds.
        fragConnectBinding.btnGoCamera.setOnClickListener {
            checkCameraAndMediaPermissions({
                App.instance.deviceKeyListener.onDeviceStatus(true)
            })
        }
        // After confirmation, every link is dropped and every saved device deleted;
        // getSaveDeviceList then finds an empty list and hides the saved section.
        fragConnectBinding.tvReset.setOnClickListener {
            showMessage(this,getString(R.string.dialog_message_remove_all_device),getString(R.string.dialog_tips),getString(R.string.dialog_ok),{
                BleManager.getInstance().disconnectAllDevice()
                App.instance.delAllConnectedDevice()
                getSaveDeviceList()
            },getString(R.string.dialog_cancel),{})
        }
    }

    /**
     * Scanning is cancelled before connecting, so the scan does not run alongside the connection
     * attempt. An already connected device is only logged, and no callback fires for it.
     */
    private fun doConnectDevice(bleDevice: BleDevice) {
        //取消扫描
        BleManager.getInstance().cancelScan()
        if (!BleManager.getInstance().isConnected(bleDevice)) {
            //取消扫描
            BleManager.getInstance().cancelScan()
            //连接逻辑
            BleManager.getInstance().connect(bleDevice, bleGattCallback)
        } else {
            Log.e("Test", "该设备已经链接:${bleDevice.name}")
        }
    }

    /**
     * Same flow as doConnectDevice but keyed by MAC, for saved devices that have no BleDevice from
     * a scan.
     */
    public fun doConnectDeviceByMac(mac: String) {
        BleManager.getInstance().cancelScan()
        if (!BleManager.getInstance().isConnected(mac)) {
            //取消扫描
            BleManager.getInstance().cancelScan()
            BleManager.getInstance().connect(mac, bleGattCallback)
        } else {
            Log.e("Test", "改设备已经链接:${mac}")
        }
    }

    private fun getSaveDeviceList() {
        val connectedDeviceList = App.instance.getConnectedDeviceList()
        // A null or empty list hides the saved section and submits an empty list, so rows from an
        // earlier state are cleared.
        if (null != connectedDeviceList && connectedDeviceList.size > 0) {
            fragConnectBinding.linSave.visibility = View.VISIBLE
            saveBluetoothListAdapter.submitList(App.instance.getConnectedDeviceList())
        } else {
            fragConnectBinding.linSave.visibility = View.GONE
            saveBluetoothListAdapter.submitList(arrayListOf())
        }
        Log.e("Test", "已经链接过的设备:$connectedDeviceList")
    }

    /**
     * 配置蓝牙扫描规则
     */
    private fun setScanRule() {
        val deviceName = "WEEFINE"
        var names: Array<String>? = null
        if (!TextUtils.isEmpty(deviceName)) {
            names = deviceName.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        // Only devices advertising the name WEEFINE pass. The 5500 ms timeout ends each scan, and
        // its end in onScanFinished is where the rescan loop continues.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            // 只扫描指定广播名的设备，可选
            .setDeviceName(true, "WEEFINE")
            // 扫描超时时间，可选
            .setScanTimeOut(5500)
            .build()
        // Must be in place before scan; checkPermissions calls setScanRule right before its first
        // startScan, and later rescans reuse the rule.
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    /**
     * 开始扫描
     */
    private fun startScan() {
        // With Bluetooth off, it asks the user to enable it and returns without scanning. The loop
        // continues only from onScanFinished, so scanning starts again only on a later startScan
        // call, such as the next onResume.
        if (!BleManager.getInstance().isBlueEnable()) {
            showMessage(this,getString(R.string.dialog_message_ble_not_open),getString(R.string.dialog_tips),getString(R.string.dialog_ok),{
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(intent, 1123)
            },getString(R.string.dialog_cancel),{})
            return
        }
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                Log.e("Test", "扫描任务开始了-----")
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
            }

            // Marks a saved device online as soon as it is seen, before the scan ends; unsaved
            // devices wait for onScanFinished.
            override fun onScanning(bleDevice: BleDevice) {
                Log.e("Test", "扫描任务得到了-----${bleDevice.mac}")
                activity!!.runOnUiThread {
                    val index = saveBluetoothListAdapter.indexOfMac(bleDevice.mac)
                    if (index > -1) {
                        saveBluetoothListAdapter.items[index].isOnLine = true
                        saveBluetoothListAdapter.notifyItemChanged(index)
                    }
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // 扫描结束
                Log.e("Test", "扫描任务结束了-----扫描得到:" + scanResultList.size)
                activity?.runOnUiThread {
                    // All flags are cleared, then re-marked from the full result list. Example:
                    // saved A and B, results A and C: A online, B offline, and the scan list shows
                    // only C.
                    saveBluetoothListAdapter.items.forEach {
                        it.isOnLine = false
                    }
                    scanBluetoothListAdapter.clearScanDevice()
                    scanResultList.forEach { bleDevice ->
                        val index = saveBluetoothListAdapter.indexOfMac(bleDevice.mac)
                        if (index > -1) {
                            saveBluetoothListAdapter.items[index].isOnLine = true
                            saveBluetoothListAdapter.notifyItemChanged(index)
                        } else {
                            scanBluetoothListAdapter.addDevice(bleDevice)
                        }
                    }

                    scanBluetoothListAdapter.notifyDataSetChanged()
                    saveBluetoothListAdapter.notifyDataSetChanged()
                }
                // Rescan loop: each scan ends after its 5500 ms timeout and restarts 1150 ms
                // later, about 6.65 s per cycle. It stops once onPause clears isShow (also within
                // the delay) or the fragment is hidden.
                if (isVisible && isShow) {
                    // isShow is checked again when the delay fires, so a pause during the 1150 ms
                    // wait still stops the loop.
                    Handler().postDelayed(Runnable { if (isShow) requireActivity().runOnUiThread { startScan() } }, 1150L)
                }
            }
        })
    }

    /**
     * Called by the lifecycle and by hand from the navigation listener. Each call reloads the
     * saved list and asks for permissions again, and a full grant starts a new scan.
     */
    override fun onResume() {
        super.onResume()
        isShow = true
        Log.e("Test", "Connect_onResume")
        // 状态一回来就扫描下设备看看哪些不在线
        getSaveDeviceList()
        checkPermissions()
        if (App.instance.isReboot) {
            App.instance.isReboot = false
        }
    }

    override fun onPause() {
        super.onPause()
        isShow = false
        Log.e("Test", "Connect_onPause")
        // 状态一走，那么就不要扫描了
        if (BleManager.getInstance().isBlueEnable()) {
            if (XXPermissions.isGranted(requireActivity(), Permission.BLUETOOTH_SCAN)) {
                BleManager.getInstance().cancelScan()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed here because the listener captures this view's fragment and a new one is added
        // on each onViewCreated.
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroy() {
        Log.e("Test", "Connect_onDestroy")
        // Ends whatever link App holds when the fragment goes away; App.instance.bleDevice may be
        // null when nothing is connected.
        BleManager.getInstance().disconnect(App.instance.bleDevice)
        super.onDestroy()
    }

    /** Requests the camera and audio permissions, then runs onSuccess or onFailure */
    private fun checkCameraAndMediaPermissions(onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {

        XXPermissions.with(this)
            // 申请权限
            .permission(Permission.CAMERA).permission(Permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // A partial grant counts as failure: the action in onSuccess runs only when
                    // both camera and audio are granted.
                    if (!all) {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_fail), Toast.LENGTH_SHORT).show()
                        onFailure()
                        return
                    }
                    onSuccess()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // onFailure runs before the toast. A permanent denial also opens the app's
                    // permission settings page, because a new request would not show a dialog.
                    onFailure()
                    if (never) {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_manual_assign_fail_hint), Toast.LENGTH_SHORT).show()
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_fail_hint), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun checkPermissions() {
        // GPS is checked first: if it is off, only a toast is shown, and neither the permission
        // request nor any scan follows.
        if (!checkGPSIsOpen()) {
            Toast.makeText(requireActivity(), getString(R.string.gpsNotifyMsg), Toast.LENGTH_LONG).show()
            return
        }

        XXPermissions.with(this)
            // 申请权限
            .permission(Permission.BLUETOOTH_SCAN)
            .permission(Permission.BLUETOOTH_CONNECT)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Without both scan and connect permissions no scan rule is set and no scan
                    // starts.
                    if (!all) {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_fail), Toast.LENGTH_SHORT).show()
                        return
                    }
                    setScanRule()
                    startScan()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_manual_assign_fail_hint), Toast.LENGTH_SHORT).show()
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.common_permission_fail_hint), Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    private fun checkGPSIsOpen(): Boolean {
        // Returns false if the location service is not available. Only the GPS provider counts, so
        // a device with network location alone is treated as off.
        val locationManager = this.requireActivity()
            .getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

}

// Stand-in for FastBle (com.clj.fastble, a Bluetooth LE client library): scan, connect, notify and
// read, served by the simulated housings registered in com.clj.fastble.sim.SimulatedHousing.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.sim.SimulatedHousing;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final BleManager instance = new BleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;

    private static class Link {
        final BleDevice device;
        final BleGattCallback callback;
        final BluetoothGatt gatt;

        Link(BleDevice device, BleGattCallback callback, BluetoothGatt gatt) {
            this.device = device;
            this.callback = callback;
            this.gatt = gatt;
        }
    }

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    // Logging, retries and time-outs tune a real radio link; the simulated one answers at once.
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        if (context == null) return BluetoothAdapter.getDefaultAdapter();
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reports each in-range housing the scan rule lets through, then the list after the rule's time-out. */
    public synchronized void scan(BleScanCallback callback) {
        // A scan already running is cancelled without any callback and replaced by the new one;
        // FastBle instead answers a second scan with onScanStarted(false) and keeps the first.
        cancelScan();
        boolean on = isBlueEnable();
        callback.onScanStarted(on);
        List<BleDevice> found = new ArrayList<>();
        if (on) {
            for (SimulatedHousing h : SimulatedHousing.all()) {
                if (!h.isInRange() || !scanRule.matches(h.name)) continue;
                BleDevice device = new BleDevice(h.name, h.mac);
                found.add(device);
                main.post(() -> {
                    callback.onLeScan(device);
                    callback.onScanning(device);
                });
            }
        }
        scanEnd = () -> {
            scanEnd = null;
            callback.onScanFinished(found);
        };
        // With Bluetooth off, the empty list still reaches onScanFinished at once; FastBle's scan
        // returns right after onScanStarted(false) and never calls onScanFinished.
        main.postDelayed(scanEnd, on ? scanRule.getScanTimeOut() : 0);
    }

    /** Stops a running scan without reporting its end. */
    public synchronized void cancelScan() {
        if (scanEnd != null) main.removeCallbacks(scanEnd);
        scanEnd = null;
    }

    /**
     * This connect returns nothing and calls onStartConnect even when Bluetooth is off. FastBle's
     * connect returns the BluetoothGatt, and with Bluetooth off it reports only onConnectFail.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        SimulatedHousing h = SimulatedHousing.find(bleDevice.getMac());
        main.post(() -> {
            if (h == null || !h.isInRange() || !isBlueEnable()) {
                callback.onConnectFail(bleDevice, new BleException("device " + bleDevice.getMac() + " not reachable"));
                return;
            }
            Link link = new Link(bleDevice, callback, gatt(h));
            links.put(h.mac.toUpperCase(), link);
            h.setOnDrop(() -> {
                if (links.remove(h.mac.toUpperCase(), link)) {
                    h.setOnDrop(null);
                    main.post(() -> callback.onDisConnected(false, bleDevice, link.gatt, 0));
                }
            });
            callback.onConnectSuccess(bleDevice, link.gatt, 0);
        });
    }

    public void connect(String mac, BleGattCallback callback) {
        SimulatedHousing h = SimulatedHousing.find(mac);
        connect(new BleDevice(h == null ? null : h.name, mac), callback);
    }

    /** A real BluetoothGatt (Robolectric's) listing the housing's services. */
    private BluetoothGatt gatt(SimulatedHousing h) {
        BluetoothGatt gatt = adapter().getRemoteDevice(h.mac.toUpperCase()).connectGatt(context, false, new BluetoothGattCallback() {});
        Map<UUID, BluetoothGattService> services = new java.util.LinkedHashMap<>();
        for (SimulatedHousing.Characteristic c : h.getCharacteristics()) {
            BluetoothGattService s = services.get(c.service);
            if (s == null) services.put(c.service, s = new BluetoothGattService(c.service, BluetoothGattService.SERVICE_TYPE_PRIMARY));
            s.addCharacteristic(new BluetoothGattCharacteristic(c.uuid, c.properties, BluetoothGattCharacteristic.PERMISSION_READ));
        }
        try {
            // BluetoothGatt has no public way to add services; Robolectric's shadow has one.
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, gatt);
            Method add = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            for (BluetoothGattService s : services.values()) add.invoke(shadow, s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("simulated GATT needs Robolectric", e);
        }
        gatt.discoverServices();
        return gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        return mac != null && links.containsKey(mac.toUpperCase());
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.get(bleDevice.getMac().toUpperCase());
        return link == null ? null : link.gatt;
    }

    public void disconnect(BleDevice bleDevice) {
        Link link = bleDevice == null ? null : links.remove(bleDevice.getMac().toUpperCase());
        if (link == null) return;
        SimulatedHousing h = SimulatedHousing.find(bleDevice.getMac());
        if (h != null) h.setOnDrop(null);
        main.post(() -> link.callback.onDisConnected(true, link.device, link.gatt, 0));
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) disconnect(link.device);
    }

    private SimulatedHousing.Characteristic characteristic(BleDevice bleDevice, String service, String uuid) {
        SimulatedHousing h = isConnected(bleDevice) ? SimulatedHousing.find(bleDevice.getMac()) : null;
        if (h == null || service == null || service.isEmpty() || uuid == null || uuid.isEmpty()) return null;
        return h.find(UUID.fromString(service), UUID.fromString(uuid));
    }

    public void notify(BleDevice bleDevice, String service, String uuid, BleNotifyCallback callback) {
        SimulatedHousing.Characteristic c = characteristic(bleDevice, service, uuid);
        if (c == null || (c.properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            main.post(() -> callback.onNotifyFailure(new BleException("no notify characteristic " + uuid)));
            return;
        }
        c.setNotify(callback);
        main.post(callback::onNotifySuccess);
    }

    public void read(BleDevice bleDevice, String service, String uuid, BleReadCallback callback) {
        SimulatedHousing.Characteristic c = characteristic(bleDevice, service, uuid);
        if (c == null || (c.properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            main.post(() -> callback.onReadFailure(new BleException("no readable characteristic " + uuid)));
            return;
        }
        byte[] value = c.getValue();
        main.post(() -> callback.onReadSuccess(value));
    }
}

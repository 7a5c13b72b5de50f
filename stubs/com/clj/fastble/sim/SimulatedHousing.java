// Simulated camera housing behind the FastBle stand-in (com.clj.fastble): a registry of BLE
// devices (name, MAC, GATT characteristics with their bytes) that tests or the start command feed.
package com.clj.fastble.sim;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleNotifyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedHousing {
    /** Key codes (0x1523/0x1524), battery (0x180f/0x2a19), depth+temperature (0x1623/0x1625), leak (0x1628). */
    public static final UUID KEY_SERVICE = uuid16(0x1523), KEY = uuid16(0x1524);
    public static final UUID BATTERY_SERVICE = uuid16(0x180f), BATTERY = uuid16(0x2a19);
    public static final UUID SENSOR_SERVICE = uuid16(0x1623), DEPTH_TEMPERATURE = uuid16(0x1625), LEAK = uuid16(0x1628);
    private static final List<SimulatedHousing> registry = new CopyOnWriteArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public final String name;
    public final String mac;
    private final List<Characteristic> characteristics = new CopyOnWriteArrayList<>();
    private volatile boolean inRange = true;
    private volatile Runnable onDrop;

    public static class Characteristic {
        public final UUID service, uuid;
        public final int properties;
        volatile byte[] value;
        volatile BleNotifyCallback notify;

        Characteristic(UUID service, UUID uuid, int properties, byte[] value) {
            this.service = service;
            this.uuid = uuid;
            this.properties = properties;
            this.value = value;
        }

        public byte[] getValue() {
            return value.clone();
        }

        /** Installed by BleManager.notify; null while nobody is subscribed. */
        public void setNotify(BleNotifyCallback callback) {
            notify = callback;
        }
    }

    public SimulatedHousing(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** The full 128-bit form of a 16-bit Bluetooth SIG id. */
    public static UUID uuid16(int shortId) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortId));
    }

    /** The housing the app expects: advertised as "WEEFINE", with the key, battery, depth/temperature and leak characteristics. */
    public static SimulatedHousing standard(String mac, int battery) {
        int notifyRead = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ;
        return new SimulatedHousing("WEEFINE", mac)
                .add(KEY_SERVICE, KEY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, new byte[0])
                .add(BATTERY_SERVICE, BATTERY, notifyRead, new byte[]{(byte) battery})
                .add(SENSOR_SERVICE, DEPTH_TEMPERATURE, notifyRead, new byte[4])
                .add(SENSOR_SERVICE, LEAK, notifyRead, new byte[1]);
    }

    public SimulatedHousing add(UUID service, UUID uuid, int properties, byte[] value) {
        characteristics.add(new Characteristic(service, uuid, properties, value.clone()));
        return this;
    }

    /** Makes the housing known (it advertises while in range); returns it for chaining. */
    public SimulatedHousing register() {
        unregister(mac);
        registry.add(this);
        return this;
    }

    /** Removes a housing, dropping its open link. */
    public static void unregister(String mac) {
        for (SimulatedHousing h : registry) {
            if (h.mac.equalsIgnoreCase(mac)) {
                h.drop();
                registry.remove(h);
            }
        }
    }

    /** Removes every housing (e.g. between tests), dropping their links. */
    public static void clear() {
        for (SimulatedHousing h : registry) unregister(h.mac);
    }

    public static List<SimulatedHousing> all() {
        return new ArrayList<>(registry);
    }

    public static SimulatedHousing find(String mac) {
        for (SimulatedHousing h : registry) if (mac != null && h.mac.equalsIgnoreCase(mac)) return h;
        return null;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public Characteristic find(UUID service, UUID uuid) {
        for (Characteristic c : characteristics) if (c.service.equals(service) && c.uuid.equals(uuid)) return c;
        return null;
    }

    public Characteristic find(UUID uuid) {
        for (Characteristic c : characteristics) if (c.uuid.equals(uuid)) return c;
        return null;
    }

    /** Sets a characteristic's bytes; a subscriber gets them on the main looper. */
    public void push(UUID uuid, byte... bytes) {
        Characteristic c = find(uuid);
        c.value = bytes.clone();
        BleNotifyCallback cb = c.notify;
        if (cb != null) main.post(() -> cb.onCharacteristicChanged(bytes.clone()));
    }

    public boolean isInRange() {
        return inRange;
    }

    /** Out of range: scans miss it and connects fail (an open link is not dropped; see drop()). */
    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    /** Drops an open link at once; the connect callback gets onDisConnected(false, ...). */
    public void drop() {
        Runnable r = onDrop;
        if (r != null) r.run();
    }

    /** Installed by BleManager while a link is open. */
    public void setOnDrop(Runnable onDrop) {
        this.onDrop = onDrop;
        if (onDrop == null) for (Characteristic c : characteristics) c.notify = null;
    }
}

// Stand-in for FastBle (com.clj.fastble, a Bluetooth LE client library): a device seen by a scan
// or named by MAC; here backed by the simulated housings of com.clj.fastble.sim.
package com.clj.fastble.data;

/**
 * FastBle's BleDevice wraps a BluetoothDevice; this one holds only a name and a MAC.
 */
public class BleDevice {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "BleDevice{name=" + name + ", mac=" + mac + "}";
    }
}

// Stand-in for FastBle (com.clj.fastble, a Bluetooth LE client library): the failure handed to
// the connect, notify and read callbacks.
package com.clj.fastble.exception;

/**
 * FastBle's BleException is abstract and has an error code.
 */
public class BleException extends Exception {
    public BleException(String description) {
        super(description);
    }
}

// Stand-in for FastBle (com.clj.fastble, a Bluetooth LE client library): read callbacks, called on
// the main looper.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}

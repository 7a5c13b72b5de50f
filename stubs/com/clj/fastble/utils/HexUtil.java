// Stand-in for FastBle (com.clj.fastble, a Bluetooth LE client library): bytes as plain lowercase
// hex without separators, e.g. {0x20} -> "20", {-1,-1} -> "ffff".
package com.clj.fastble.utils;

public class HexUtil {
    public static String formatHexString(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }
}

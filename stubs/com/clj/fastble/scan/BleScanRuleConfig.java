// Stand-in for FastBle (com.clj.fastble, a Bluetooth LE client library): the scan rule, a
// device-name filter (exact, or "fuzzy" = the name contains one of them) and a scan time-out.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private String[] deviceNames = new String[0];
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** True if the rule lets a device of this name through. */
    public boolean matches(String name) {
        if (deviceNames.length == 0) return true;
        if (name == null) return false;
        for (String n : deviceNames) {
            if (fuzzy ? name.contains(n) : name.equals(n)) return true;
        }
        return false;
    }

    public static class Builder {
        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            config.fuzzy = fuzzy;
            config.deviceNames = names == null ? new String[0] : names;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        /**
         * Returns the builder's own config, so later setter calls still change it; FastBle's build
         * makes a new config.
         */
        public BleScanRuleConfig build() {
            return config;
        }
    }
}

// Stand-in for the Baidu location SDK (com.baidu.location, a location service): the request
// options; only the scan span (ms between fixes, 0 = once) steers the stand-in.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Battery_Saving }

    private LocationMode locationMode;
    private int scanSpan;
    private boolean openGnss;

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public boolean isOpenGnss() {
        return openGnss;
    }

    public void setOpenGnss(boolean openGnss) {
        this.openGnss = openGnss;
    }

    // Coordinates come as the platform gives them (WGS84); the rest tunes the real service's
    // process, caches and filters: nothing to tune here.
    public void setCoorType(String coorType) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGnss(boolean enable) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }
}

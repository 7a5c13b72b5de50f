// Stand-in for the Baidu location SDK (com.baidu.location, a location service): receives the fixes
// of a started LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

// Stand-in for the Baidu location SDK (com.baidu.location, a location service): while started, hands
// the platform LocationManager's newest last known fix to the listeners every scan span.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable tick = this::deliver;

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("privacy policy not agreed");
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        main.removeCallbacks(tick);
        main.post(tick);
    }

    public void stop() {
        main.removeCallbacks(tick);
    }

    private void deliver() {
        Location fix = lastKnown();
        // Without a fix, the listeners hear nothing here; the real client still calls them, with a
        // location whose type marks the error.
        if (fix != null) {
            BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
        }
        // Any positive span repeats here, while the real client treats spans under 1000 ms as a
        // single fix.
        if (option.getScanSpan() > 0) main.postDelayed(tick, option.getScanSpan());
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) return null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException e) {
                // Without the location permission there is no fix to hand out.
            }
        }
        return best;
    }
}

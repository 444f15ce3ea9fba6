// Stand-in for the location SDK (com.baidu.location): a device stand-in with no positioning of
// its own. start() and requestLocation() report one fix, posted to the main looper, to every
// registered listener. The fix comes from settings (system properties):
//   stub.location        "lat,lng[,city]"; default Beijing: 39.9087,116.3975,北京市
//   stub.location.error  a failure code (62, 63, 167 ...); when set, every report fails with it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    static final String DEFAULT_LOCATION = "39.9087,116.3975,北京市";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** Reports one fix while started; returns 0 when a report is on its way, 1 when not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation location = readSetting();
        handler.post(() -> {
            if (!started) {
                return;
            }
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
        return 0;
    }

    private static BDLocation readSetting() {
        String error = System.getProperty("stub.location.error", "").trim();
        if (!error.isEmpty()) {
            return new BDLocation(Integer.parseInt(error), Double.MIN_VALUE, Double.MIN_VALUE, 0f, null);
        }
        String[] parts = System.getProperty("stub.location", DEFAULT_LOCATION).split(",");
        return new BDLocation(BDLocation.TypeNetWorkLocation,
                Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 40f,
                parts.length > 2 ? parts[2].trim() : null);
    }
}

package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;

/**
 * Passes a failed fix to onLocationResult on the UI thread.
 */
class LocationFailedRunnable implements Runnable {
    final NearbyShopLocationCallback callback;
    final BDLocation location;

    LocationFailedRunnable(NearbyShopLocationCallback callback, BDLocation location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        this.callback.activity.onLocationResult(this.location);
    }
}

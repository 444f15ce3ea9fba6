package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;

/**
 * Passes a failed fix to onLocationResult on the UI thread.
 */
class PoiLocationRunnable implements Runnable {
    final NearbyShopLocationCallback callback;
    final BDLocation location;

    PoiLocationRunnable(NearbyShopLocationCallback callback, BDLocation location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        this.callback.activity.onLocationResult(this.location);
    }
}

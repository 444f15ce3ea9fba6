package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;

/**
 * Passes a failed fix to onLocationResult on the UI thread.
 */
class PoiLocationRunnable implements Runnable {
    final NearbyShopLocationCallback outer;
    final BDLocation location;

    PoiLocationRunnable(NearbyShopLocationCallback callback, BDLocation location) {
        this.outer = callback;
        this.location = location;
    }

    @Override
    public void run() {
        this.outer.activity.onLocationResult(this.location);
    }
}

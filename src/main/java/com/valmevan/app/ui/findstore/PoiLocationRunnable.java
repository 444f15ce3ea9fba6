package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;

/**
 * Passes a failed fix to locateCityAndShow on the UI thread.
 */
class PoiLocationRunnable implements Runnable {
    final NearbyShopLocationCallback outer;
    final BDLocation location;

    PoiLocationRunnable(NearbyShopLocationCallback shopLocationCallback2, BDLocation bDLocation) {
        this.outer = shopLocationCallback2;
        this.location = bDLocation;
    }

    @Override
    public void run() {
        this.outer.activity.onLocationResult(this.location);
    }
}

package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;

/**
 * Passes a failed fix to locateCityAndShow on the UI thread.
 */
class PoiLocationRunnable implements Runnable {
    final ShopLocationCallback2 outer;
    final BDLocation location;

    PoiLocationRunnable(ShopLocationCallback2 shopLocationCallback2, BDLocation bDLocation) {
        this.outer = shopLocationCallback2;
        this.location = bDLocation;
    }

    @Override
    public void run() {
        this.outer.activity.onLocationResult(this.location);
    }
}

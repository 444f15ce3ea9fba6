/*
 * Receives location results from LocationHelper and passes each one to FindShopMapActivity on the
 * UI thread. Success is wrapped in CityLocationRunnable and failure in LocationFailedRunnable.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.LocationHelper;

class NearbyShopLocationCallback implements LocationHelper.LocationCallback {
    final FindShopMapActivity activity;

    NearbyShopLocationCallback(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // runOnUiThread runs the runnable at once when already on the UI thread, and otherwise
        // posts it to that thread.
        this.activity.runOnUiThread(new CityLocationRunnable(this, location));
    }

    @Override
    public void onLocationFailed(BDLocation location) {
        this.activity.runOnUiThread(new LocationFailedRunnable(this, location));
    }
}

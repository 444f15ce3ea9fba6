package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.LocationHelper;

/**
 * Applies a location fix to the map position on the UI thread; failures go to onLocationResult.
 */
class MapLocationCallback implements LocationHelper.LocationCallback {
    final FindShopMapActivity activity;

    MapLocationCallback(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        this.activity.runOnUiThread(new MyLocationUpdateRunnable(this, location));
    }

    @Override
    public void onLocationFailed(BDLocation location) {
        // Unlike success, this call is not posted with runOnUiThread.
        this.activity.onLocationResult(location);
    }
}

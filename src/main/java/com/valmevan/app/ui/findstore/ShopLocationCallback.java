/*
 * Receives location results for the shop list. On success it saves the position in Constants,
 * builds locationParam, records the city in the static currentLocation and posts RefreshRunnable
 * to the UI thread. On failure it records the city and posts LocationErrorRunnable. Both paths
 * stop LocationHelper after the result.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

class ShopLocationCallback implements LocationHelper.LocationCallback {
    final FindShopActivity activity;

    ShopLocationCallback(FindShopActivity findShopActivity) {
        this.activity = findShopActivity;
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        Constants.LATITUDE = location.getLatitude();
        Constants.LONGITUDE = location.getLongitude();
        // Longitude comes first: longitude 121.47 and latitude 31.23 give "121.47,31.23".
        this.activity.locationParam = Constants.LONGITUDE + "," + Constants.LATITUDE;
        FindShopActivity.currentLocation = location.getCity();
        this.activity.runOnUiThread(new RefreshRunnable(this));
        LocationHelper.INSTANCE.stopLocation();
    }

    @Override
    public void onLocationFailed(BDLocation location) {
        FindShopActivity.currentLocation = location.getCity();
        this.activity.runOnUiThread(new LocationErrorRunnable(this, location));
        LocationHelper.INSTANCE.stopLocation();
    }
}

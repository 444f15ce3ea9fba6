/*
 * Applies a location fix to the shop map on the UI thread. It stores the fix as the activity's
 * origin and sets the own-location data, with the fix radius as accuracy and a fixed direction of
 * 100. It then configures NORMAL mode with myLocationIcon and stops LocationHelper. Unlike the
 * nearby-shop fix, it neither moves the map nor loads shops.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.utils.LocationHelper;

class MyLocationUpdateRunnable implements Runnable {
    final MapLocationCallback callback;
    final BDLocation location;

    MyLocationUpdateRunnable(MapLocationCallback callback, BDLocation location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        // origin is where FindShopMapTextWatcher recenters when the search field is cleared.
        this.callback.activity.origin = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        this.callback.activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(this.location.getRadius()).direction(100.0f).latitude(this.location.getLatitude()).longitude(this.location.getLongitude()).build());
        this.callback.activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, this.callback.activity.myLocationIcon));
        LocationHelper.INSTANCE.stopLocation();
    }
}

/*
 * Applies a successful location fix to the nearby-shop map on the UI thread. It records the
 * position both in the activity's origin and in the shared Constants coordinates, then shows the
 * own-location marker. When the fix's city contains Constants.DEFAULT_CITY_NAME, it animates the
 * map to origin if no shops are loaded, or to destination otherwise. It then calls loadNearbyShops
 * and stops LocationHelper.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

class CityLocationRunnable implements Runnable {
    final NearbyShopLocationCallback callback;
    final BDLocation location;

    CityLocationRunnable(NearbyShopLocationCallback callback, BDLocation location) {
        this.callback = callback;
        this.location = location;
    }

    @Override
    public void run() {
        String city = this.location.getCity();
        this.callback.activity.origin = new LatLng(this.location.getLatitude(), this.location.getLongitude());
        // Constants.LATITUDE and LONGITUDE are static and shared; the search screens read them to
        // pass the own position back when searchType is 100.
        Constants.LATITUDE = this.location.getLatitude();
        Constants.LONGITUDE = this.location.getLongitude();
        this.callback.activity.baiduMap.setMyLocationEnabled(true);
        // Accuracy is the fix radius, while direction is fixed at 100 and not taken from the fix.
        this.callback.activity.baiduMap.setMyLocationData(new MyLocationData.Builder().accuracy(this.location.getRadius()).direction(100.0f).latitude(this.location.getLatitude()).longitude(this.location.getLongitude()).build());
        // Only center the map when the user is inside the selected city
        if (city.contains(Constants.DEFAULT_CITY_NAME)) {
            this.callback.activity.baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, this.callback.activity.myLocationIcon));
            // A null list and an empty list both count as no shops, so the map centers on the
            // user's own position.
            if (this.callback.activity.shops == null || this.callback.activity.shops.size() <= 0) {
                this.callback.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(this.callback.activity.origin));
            } else {
                this.callback.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(this.callback.activity.destination));
            }
        }
        // Shops are loaded whether or not the city matched, so outside the city only the
        // recentering is skipped.
        this.callback.activity.loadNearbyShops();
        LocationHelper.INSTANCE.stopLocation();
    }
}

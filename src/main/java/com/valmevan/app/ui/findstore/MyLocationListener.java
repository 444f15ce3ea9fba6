/*
 * Receives the outcome of a location request started by StoreMapActivity.startLocation. On success
 * it turns on the map's location layer, sets the fix and a marker icon on that layer, and stores
 * the fix as the activity's currentPosition. It then centres the map there and stops the request
 * through LocationHelper. On failure it only shows a toast.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.R;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.LocationHelper;

class MyLocationListener implements LocationHelper.LocationCallback {
    final StoreMapActivity activity;

    MyLocationListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        // 开启定位图层
        activity.baiduMap.setMyLocationEnabled(true);
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100.0F).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // 设置定位数据
        activity.baiduMap.setMyLocationData(locData);
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效，参见 setMyLocationEnabled(boolean)
        activity.myLocationIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marker);
        // NORMAL mode with false for the direction flag and the icon just loaded; this is applied
        // after the layer was enabled above.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, false,
                activity.myLocationIcon);
        activity.baiduMap.setMyLocationConfigeration(config);
        // currentPosition is what loadStores and NavigateClickListener read; until a fix lands
        // here, loadStores sends no request and startNavigation does nothing.
        activity.currentPosition = new LatLng(location.getLatitude(),
                location.getLongitude());
        // 移动定位点至中心
        activity.moveMapTo(activity.currentPosition);
        // The request is stopped once a fix has been applied, so getting a new position needs
        // another startLocation call.
        LocationHelper.INSTANCE.stopLocation();
    }

    @Override
    public void onLocationFailed(BDLocation location) {
        // currentPosition is left untouched, so it stays null if no earlier fix arrived.
        AppUtils.showToast("定位失败");
    }
}

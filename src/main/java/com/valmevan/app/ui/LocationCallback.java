/*
 * Receives Baidu location results for a BaseBaiduMapActivity. On success it sets the map's
 * my-location data, optionally animates the map to the fix at zoom level 17, and stores latitude
 * and longitude in the shared static Constants fields. On failure it only shows a toast.
 */
package com.valmevan.app.ui;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.LocationHelper;

/**
 * 百度地图定位回调：成功时移动地图到当前位置，并在需要时缩放到定位点
 */
class LocationCallback implements LocationHelper.LocationCallback {

    final BaseBaiduMapActivity activity;
    /**
     * When true, each successful fix also re-centres and zooms the map; when false, only the
     * location marker data changes.
     */
    final boolean zoomToLocation;

    LocationCallback(BaseBaiduMapActivity activity, boolean zoomToLocation) {
        this.activity = activity;
        this.zoomToLocation = zoomToLocation;
    }

    @Override
    public void onLocationSuccess(BDLocation location) {
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Accuracy comes from the fix radius, while the direction is fixed at 100 rather than
        // taken from the location.
        MyLocationData data = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(data);
        if (zoomToLocation) {
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 17.0f));
        }
        // These static fields are overwritten on every successful fix, so other code reading
        // Constants sees the latest coordinates.
        Constants.LATITUDE = location.getLatitude();
        Constants.LONGITUDE = location.getLongitude();
    }

    @Override
    public void onLocationFailed(BDLocation bdLocation) {
        AppUtils.showToast("定位失败");
    }
}

/*
 * Handles taps on the commuting map: a tap on open map closes the house dialog and any info
 * window, while a tap on a POI is left alone by returning false.
 */
package com.valmevan.app.ui.housemap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class CommutingMapClickListener implements BaiduMap.OnMapClickListener {
    final CommutingActivity activity;

    CommutingMapClickListener(CommutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.hideHouseDialog();
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}

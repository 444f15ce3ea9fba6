/*
 * Handles taps on the subway map: a tap on open map dismisses the house dialog and any info
 * window, while a tap on a POI is ignored and returns false.
 */
package com.valmevan.app.ui.housemap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class SubwayMapClickListener implements BaiduMap.OnMapClickListener {
    final SubwayMapActivity activity;

    SubwayMapClickListener(SubwayMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.dismissHouseDialog();
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}

/*
 * Animates the map camera to zoom 11 centred on the activity's cityCenter; cityCenter is read only
 * when run is called, not at construction.
 */
package com.valmevan.app.ui.housemap;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * Callback that zooms the map back to the city centre.
 */
class MapZoomRunnable implements Runnable {
    private final FindHouseMapActivity activity;

    MapZoomRunnable(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().zoom(11).target(activity.cityCenter).build()));
    }
}

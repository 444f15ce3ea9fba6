/*
 * Passes Baidu map status changes to one of two activities, acting only when a change finishes.
 * Start and in-progress events are ignored.
 */
package com.valmevan.app.ui.housemap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Reloads the layer that fits the zoom once the map stops moving: FindHouseMapActivity through
 * refreshByZoom, CommutingActivity through refreshOverlays.
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    /**
     * Exactly one of these two fields is non-null, depending on which constructor ran.
     */
    private final FindHouseMapActivity findHouseMap;
    private final CommutingActivity commuting;

    MapStatusListener(FindHouseMapActivity activity) {
        this.findHouseMap = activity;
        this.commuting = null;
    }

    MapStatusListener(CommutingActivity activity) {
        this.findHouseMap = null;
        this.commuting = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A null findHouseMap means the CommutingActivity constructor was used, so commuting is
        // non-null here.
        if (findHouseMap != null) {
            findHouseMap.refreshByZoom();
        } else {
            commuting.refreshOverlays();
        }
    }
}

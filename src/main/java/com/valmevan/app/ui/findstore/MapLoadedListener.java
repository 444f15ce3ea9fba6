/*
 * Draws the first content once the map has loaded. For type 1 it locates the user through
 * locateAndShow; for any other type it puts the activity's shops on the overlay. For type 2 with
 * autoLocate set, it selects the first marker inside the status limit and clears autoLocate, so
 * later loads leave the selection alone.
 */
package com.valmevan.app.ui.findstore;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.List;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final FindShopMapActivity activity;

    MapLoadedListener(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void onMapLoaded() {
        if (this.activity.type == 1) {
            this.activity.locateAndShow();
        } else {
            this.activity.shopOverlay.setBeanList(this.activity.shops);
            this.activity.shopOverlay.addToMapOri();
        }
        if (this.activity.type == 2 && this.activity.autoLocate) {
            List<Marker> markersInBounds = this.activity.baiduMap.getMarkersInBounds(this.activity.baiduMap.getMapStatusLimit());
            if (markersInBounds != null && markersInBounds.size() > 0) {
                markersInBounds.get(0).setIcon(this.activity.selectedIcon);
            }
            this.activity.autoLocate = false;
        }
    }
}

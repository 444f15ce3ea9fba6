/*
 * Receives the commuting map's loaded event and does nothing with it; the stored activity is never
 * read.
 */
package com.valmevan.app.ui.housemap;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final CommutingActivity activity;

    MapLoadedCallback(CommutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
    }
}

/*
 * Tracks camera moves on the subway map, reacting only when a move finishes by mapping the zoom
 * level to a map state, storing the status and refreshing the search.
 */
package com.valmevan.app.ui.housemap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class SubwayMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final SubwayMapActivity activity;

    SubwayMapStatusListener(SubwayMapActivity activity) {
        this.activity = activity;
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
        // Zoom below 13 gives state 4, 13 up to but not 17 gives 5, and 17 or more gives 6; for
        // example zoom 15.5 gives 5.
        if (status.zoom < 13) {
            activity.mapState = 4;
        } else if (status.zoom >= 13 && status.zoom < 17) {
            activity.mapState = 5;
        } else if (status.zoom >= 17) {
            activity.mapState = 6;
        }
        activity.mapStatus = status;
        activity.refreshSearch();
    }
}

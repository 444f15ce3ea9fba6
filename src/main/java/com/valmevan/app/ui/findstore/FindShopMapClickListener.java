/*
 * Reacts to a tap on an empty part of the shop map. It hides the bottom shop panel if it is shown
 * and resets every marker inside the map's status limit to unselectedIcon. The one exception is a
 * marker whose position is the very same LatLng object as activity.destination. onMapPoiClick does
 * nothing and returns false.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

class FindShopMapClickListener implements BaiduMap.OnMapClickListener {
    final FindShopMapActivity activity;

    FindShopMapClickListener(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
            this.activity.bottomLayout.setVisibility(View.GONE);
        }
        List<Marker> markersInBounds = this.activity.baiduMap.getMarkersInBounds(this.activity.baiduMap.getMapStatusLimit());
        // A null or empty marker list skips the loop.
        if (markersInBounds != null && markersInBounds.size() > 0) {
            for (int i = 0; i < markersInBounds.size(); i++) {
                Marker marker = markersInBounds.get(i);
                if (marker.getPosition() != this.activity.destination) {
                    marker.setIcon(this.activity.unselectedIcon);
                }
            }
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}

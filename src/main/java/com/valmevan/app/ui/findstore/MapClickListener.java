/*
 * Handles taps on empty map area in StoreMapActivity. It hides the shop panel and resets the icon
 * of every marker found inside the map's status limit bounds. In multi-shop mode (navigationMode
 * 1) those markers go back to the unselected icon; in any other mode they get the selected icon.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final StoreMapActivity activity;

    MapClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng position) {
        activity.shopPanel.setVisibility(View.GONE);
        List<Marker> views = activity.baiduMap.getMarkersInBounds(activity.baiduMap.getMapStatusLimit());
        for (int i = 0; i < views.size(); i++) {
            Marker temp = views.get(i);
            if (activity.navigationMode == 1) {
                temp.setIcon(activity.unselectedIcon);
            } else {
                temp.setIcon(activity.selectedIcon);
            }
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Taps on map points of interest change nothing here and report false.
        return false;
    }
}

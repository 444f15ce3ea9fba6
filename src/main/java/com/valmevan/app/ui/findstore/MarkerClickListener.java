/*
 * Responds to a tap on a store marker. It updates marker icons by mode, centres the map on the
 * tapped marker and fills and shows the shop panel from the store kept in the marker's extra info.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.List;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final StoreMapActivity activity;

    MarkerClickListener(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // In multi-shop mode only the tapped marker gets the selected icon. Every other marker in
        // the status limit bounds gets the unselected icon and is raised with setToTop.
        if (activity.navigationMode == 1) {
            List<Marker> views = activity.baiduMap.getMarkersInBounds(activity.baiduMap.getMapStatusLimit());
            for (int i = 0; i < views.size(); i++) {
                Marker temp = views.get(i);
                if (temp == marker) {
                    temp.setIcon(activity.selectedIcon);
                } else {
                    temp.setIcon(activity.unselectedIcon);
                    temp.setToTop();
                }
            }
        } else {
            // In single-shop mode only the tapped marker changes, and it gets the unselected icon.
            marker.setIcon(activity.unselectedIcon);
        }

        activity.moveMapTo(marker.getPosition());
        activity.shopPanel.setVisibility(View.VISIBLE);
        activity.showShopFromBundle(marker.getExtraInfo());
        // Returns false, reporting the tap as not consumed.
        return false;
    }
}

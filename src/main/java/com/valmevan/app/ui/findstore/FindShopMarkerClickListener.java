/*
 * Toggles marker selection on the shop map and then shows the tapped shop. For type 2 only the
 * tapped marker flips between selectedIcon and unselectedIcon. For other types every marker in the
 * status limit is reset to unselected and the tapped one flips, so at most one marker in bounds
 * stays selected. The bottom panel appears when the tapped marker becomes selected and hides when
 * it is deselected.
 */
package com.valmevan.app.ui.findstore;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import java.util.List;

class FindShopMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final FindShopMapActivity activity;

    FindShopMarkerClickListener(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (this.activity.type == 2) {
            // Selection is read from the icon itself, compared by reference against the activity's
            // selectedIcon.
            if (marker.getIcon() == this.activity.selectedIcon) {
                marker.setIcon(this.activity.unselectedIcon);
                this.activity.bottomLayout.setVisibility(View.GONE);
            } else {
                marker.setIcon(this.activity.selectedIcon);
                this.activity.bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Toggle the clicked marker and reset all other visible markers
            List<Marker> markersInBounds = this.activity.baiduMap.getMarkersInBounds(this.activity.baiduMap.getMapStatusLimit());
            for (int i = 0; i < markersInBounds.size(); i++) {
                Marker visibleMarker = markersInBounds.get(i);
                if (visibleMarker == marker) {
                    if (marker.getIcon() == this.activity.selectedIcon) {
                        marker.setIcon(this.activity.unselectedIcon);
                        this.activity.bottomLayout.setVisibility(View.GONE);
                    } else {
                        visibleMarker.setIcon(this.activity.selectedIcon);
                        this.activity.bottomLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    visibleMarker.setIcon(this.activity.unselectedIcon);
                }
            }
        }
        // In both branches the shop details come from the marker's extra-info Bundle; returning
        // false does not mark the click as consumed.
        this.activity.showShopFromBundle(marker.getExtraInfo());
        return false;
    }
}

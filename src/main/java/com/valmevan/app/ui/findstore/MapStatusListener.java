/*
 * Reloads the map's shops after each pan or zoom ends, but only while the search field is empty;
 * with text in the field nothing changes. It hides the bottom panel, then for type 1 calls
 * loadNearbyShops, and for any other type redraws the activity's shops on the overlay. The start
 * and change callbacks do nothing.
 */
package com.valmevan.app.ui.findstore;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final FindShopMapActivity activity;

    MapStatusListener(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (TextUtils.isEmpty(this.activity.searchInput.getText().toString())) {
            if (this.activity.bottomLayout.getVisibility() == View.VISIBLE) {
                this.activity.bottomLayout.setVisibility(View.GONE);
            }
            if (this.activity.type == 1) {
                this.activity.loadNearbyShops();
                return;
            }
            this.activity.shopOverlay.setBeanList(this.activity.shops);
            this.activity.shopOverlay.addToMapOri();
        }
    }
}

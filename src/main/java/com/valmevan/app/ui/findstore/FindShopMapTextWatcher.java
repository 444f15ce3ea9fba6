/*
 * Watches the map screen's search field and acts only after a change leaves it empty; the before
 * and during callbacks do nothing. For type 2 it redraws the shops from the bean, centers the map
 * on the first shop at defaultZoom and sets searchType to 1501. For any other type it centers on
 * origin at defaultZoom.
 */
package com.valmevan.app.ui.findstore;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.valmevan.app.store.StoreListBean;

class FindShopMapTextWatcher implements TextWatcher {
    final FindShopMapActivity activity;

    FindShopMapTextWatcher(FindShopMapActivity findShopMapActivity) {
        this.activity = findShopMapActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // When the search text is cleared, move the map back to the first shop or to the own position
        if (TextUtils.isEmpty(editable.toString())) {
            if (this.activity.type == 2) {
                this.activity.showShopFromBean();
                // shops.get(0) needs a non-empty list; the null check covers only a null entry at
                // index 0.
                StoreListBean.StoreListItem storeListItem = this.activity.shops.get(0);
                if (storeListItem != null) {
                    // LatLng takes latitude first, so the item's y is the latitude and x the
                    // longitude: y 31.2 and x 121.4 target 31.2 N, 121.4 E.
                    LatLng latLng = new LatLng(storeListItem.getY(), storeListItem.getX());
                    // The plain move is followed by an update that sets both target and zoom, so
                    // the zoom goes back to defaultZoom even if the user had changed it.
                    this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                    this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(this.activity.defaultZoom).build()));
                }
                this.activity.searchType = 1501;
                return;
            }
            this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(this.activity.origin));
            this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(this.activity.origin).zoom(this.activity.defaultZoom).build()));
        }
    }
}

/*
 * Routes community results for the commuting screen into its house overlay as sale listings (type
 * 1), then removes the country and district overlays. A network or server error instead loads an
 * empty list into the same overlay, adds it to the map and shows a toast with the message.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class SaleCircleHousesCallback extends NetCallbacks.NetCallback {
    final CommutingActivity activity;

    SaleCircleHousesCallback(CommutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The unchecked cast expects the request to deliver an ArrayList of CommunityInfo; any
        // other payload throws ClassCastException here.
        showHouses((ArrayList<CommunityInfo>) data, fromCache);
    }

    /**
     * On success the country and district overlays are removed so only houses stay. fromCache is
     * not used.
     */
    public void showHouses(ArrayList<CommunityInfo> list, boolean fromCache) {
        activity.houseOverlay.setHouseOverlayData(list, 1);
        activity.houseOverlay.addToMap();
        activity.countryOverlay.removeFromMap();
        activity.districtOverlay.removeFromMap();
    }

    @Override
    public void onNetError(int flag) {
        activity.houseOverlay.setHouseOverlayData(new ArrayList<CommunityInfo>(), 1);
        activity.houseOverlay.addToMap();
        AppUtils.showToast("网络异常");
    }

    @Override
    public void onError(int id, String msg) {
        activity.houseOverlay.setHouseOverlayData(new ArrayList<CommunityInfo>(), 1);
        activity.houseOverlay.addToMap();
        AppUtils.showToast(msg);
    }
}

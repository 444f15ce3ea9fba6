package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * Shows map search results on FindHouseMapActivity. showEmptyToast decides whether an empty result
 * is announced.
 */
class RentCommunityOverlayCallback extends NetCallbacks.NetCallback {
    final FindHouseMapActivity activity;
    final boolean showEmptyToast;

    RentCommunityOverlayCallback(FindHouseMapActivity activity, boolean showEmptyToast) {
        this.activity = activity;
        this.showEmptyToast = showEmptyToast;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showHouses((ArrayList<CommunityInfo>) data, fromCache);
    }

    public void showHouses(ArrayList<CommunityInfo> list, boolean fromCache) {
        // While a polygon is being drawn, while the house overlay is hidden, or once the map has
        // zoomed out of community level, results are dropped so the map does not change.
        if (activity.drawingPolygon || activity.zoomLevel != 3) {
            return;
        }
        if (activity.houseOverlayHidden) return;
        activity.houseOverlay.setHouseOverlayData(list, activity.houseType);
        activity.countryOverlay.removeFromMap();
        activity.districtOverlay.removeFromMap();
        activity.houseOverlay.addToMap();
    }

    @Override
    public void noData(int pageNum) {
        if (showEmptyToast) AppUtils.showToast("没有符合条件的房源");
    }

    @Override
    public void onError(int id, String msg) {
        AppUtils.showToast(msg);
    }
}

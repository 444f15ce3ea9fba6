/*
 * Sale version of the subway houses handler. It draws community markers on SubwayMapActivity's
 * houseOverlay with the activity's houseType, then calls showSubwayOverlay in every branch.
 * Replies with data or with no data replace the overlay contents, the latter with an empty list.
 * Network and server errors only toast and keep the earlier markers.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * Loads community markers. Every outcome ends by showing the subway overlay.
 */
class SaleSubwayHousesCallback extends NetCallbacks.NetCallback {
    final SubwayMapActivity activity;

    SaleSubwayHousesCallback(SubwayMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        showResult((ArrayList<CommunityInfo>) result, fromCache);
    }

    /**
     * House markers are added before the subway overlay is shown.
     */
    public void showResult(ArrayList<CommunityInfo> data, boolean fromCache) {
        activity.houseOverlay.setHouseOverlayData(data, activity.houseType);
        activity.houseOverlay.addToMap();
        activity.showSubwayOverlay();
    }

    @Override
    public void noData(int code) {
        // A fresh empty list clears markers from an earlier query.
        activity.houseOverlay.setHouseOverlayData(new ArrayList<CommunityInfo>(), activity.houseType);
        activity.houseOverlay.addToMap();
        activity.showSubwayOverlay();
    }

    /**
     * Unlike noData, errors leave the houseOverlay data and what it has drawn as they were.
     */
    @Override
    public void onNetError(int code) {
        AppUtils.showToast("网络异常");
        activity.showSubwayOverlay();
    }

    @Override
    public void onError(int code, String message) {
        AppUtils.showToast("网络异常");
        activity.showSubwayOverlay();
    }
}

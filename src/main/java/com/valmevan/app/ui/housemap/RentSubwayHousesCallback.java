/*
 * Places rent community markers on SubwayMapActivity's house overlay from a network reply, then
 * shows the subway overlay. Success and no-data both replace the overlay data, with the reply list
 * or an empty list, and add it to the map again; network and server errors only toast and keep
 * whatever markers the overlay already had.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * Rent community markers. Every outcome ends by showing the subway overlay.
 */
class RentSubwayHousesCallback extends NetCallbacks.NetCallback {
    final SubwayMapActivity activity;

    RentSubwayHousesCallback(SubwayMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        showResult((ArrayList<CommunityInfo>) result, fromCache);
    }

    public void showResult(ArrayList<CommunityInfo> data, boolean fromCache) {
        // House markers are added first, then the subway overlay is shown.
        activity.houseOverlay.setHouseOverlayData(data, activity.houseType);
        activity.houseOverlay.addToMap();
        activity.showSubwayOverlay();
    }

    @Override
    public void noData(int code) {
        // A fresh empty list clears markers left from an earlier query instead of keeping them.
        activity.houseOverlay.setHouseOverlayData(new ArrayList<CommunityInfo>(), activity.houseType);
        activity.houseOverlay.addToMap();
        activity.showSubwayOverlay();
    }

    /**
     * Unlike noData, errors do not touch houseOverlay, so stale markers from a previous reply stay
     * drawn.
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

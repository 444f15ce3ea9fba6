/*
 * Places rent community markers on the commute map from a network response. On network or server
 * errors it shows the house overlay with an empty list and a toast. getData casts the untyped
 * response and hands it to showResult.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

/**
 * Rent results for the commute view, always passed with houseType 2.
 */
class RentCircleHousesCallback extends NetCallbacks.NetCallback {
    final CommutingActivity activity;

    RentCircleHousesCallback(CommutingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        // A response that is not an ArrayList of CommunityInfo makes this cast throw.
        showResult((ArrayList<CommunityInfo>) result, fromCache);
    }

    /**
     * Community markers are added, then the country and district overlays are removed.
     */
    public void showResult(ArrayList<CommunityInfo> data, boolean fromCache) {
        // data must be non-null, since toString is called on it before any overlay changes.
        LogUtil.v("结果是" + data.toString());
        activity.houseOverlay.setHouseOverlayData(data, 2);
        activity.houseOverlay.addToMap();
        activity.countryOverlay.removeFromMap();
        activity.districtOverlay.removeFromMap();
    }

    @Override
    public void onNetError(int code) {
        // The house overlay is added with an empty list. The country and district overlays are
        // left as they were.
        activity.houseOverlay.setHouseOverlayData(new ArrayList<CommunityInfo>(), 2);
        activity.houseOverlay.addToMap();
        AppUtils.showToast("网络异常");
    }

    @Override
    public void onError(int code, String message) {
        activity.houseOverlay.setHouseOverlayData(new ArrayList<CommunityInfo>(), 2);
        activity.houseOverlay.addToMap();
        // The message from the error is shown as given.
        AppUtils.showToast(message);
    }
}

/*
 * Shows community-level markers: the fetched communities become the house overlay, which replaces
 * the country and district layers, unless the response is stale. Empty replies toast only on
 * reload, and server errors show the server's own message.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.CommunityInfo;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class SaleCommunityOverlayCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;
    private final boolean reload;

    SaleCommunityOverlayCallback(FindHouseMapActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHouseOverlayData((ArrayList<CommunityInfo>) data, fromCache);
    }

    public void handleHouseOverlayData(ArrayList<CommunityInfo> data, boolean fromCache) {
        // Communities that arrive after the map has zoomed out of community level are dropped.
        if (activity.drawingPolygon || activity.zoomLevel != 3) return;
        // houseOverlayHidden is set by the polygon count callbacks once they remove this layer, so
        // later community data cannot bring the layer back.
        if (activity.houseOverlayHidden) return;
        activity.houseOverlay.setHouseOverlayData(data, activity.houseType);
        activity.countryOverlay.removeFromMap();
        activity.districtOverlay.removeFromMap();
        activity.houseOverlay.addToMap();
    }

    @Override
    public void noData(int flag) {
        if (reload) {
            AppUtils.showToast("没有符合条件的房源");
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        AppUtils.showToast(error);
    }
}

/*
 * Takes the second-hand listing count for a drawn area, saves it on the activity and toasts it.
 * When the map is in circle mode and not at zoom 3, it removes the house layer and shows a count
 * marker. Network errors, server errors and empty replies all set the count to -1 and toast a
 * failure.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.MapCountResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

class SalePolygonCountCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;
    private final boolean reload;

    SalePolygonCountCallback(FindHouseMapActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHouseCount((MapCountResult) data, fromCache);
    }

    public void handleHouseCount(MapCountResult info, boolean fromCache) {
        // Stored before the mode checks, so the count persists even outside circle mode.
        activity.houseCount = info.getCount();
        AppUtils.showToast("房源套数是" + info.getCount());
        if (!activity.drawingCircle) return;
        if (activity.zoomLevel == 3) return;
        // Set before the overlay is removed so a later house overlay response is dropped, since
        // SaleCommunityOverlayCallback returns while this flag is true.
        activity.houseOverlayHidden = true;
        activity.houseOverlay.removeFromMap();
        // -1, the failure value, suppresses the marker.
        if (activity.houseCount != -1) {
            activity.showSearchCountMarker(reload);
        }
    }

    @Override
    public void onNetError(int errorCode) {
        activity.houseCount = -1;
        AppUtils.showToast("获取房源套数失败");
    }

    @Override
    public void onError(int errorCode, String error) {
        activity.houseCount = -1;
        AppUtils.showToast("获取房源套数失败");
    }

    @Override
    public void noData(int flag) {
        activity.houseCount = -1;
        AppUtils.showToast("获取房源套数失败");
    }
}

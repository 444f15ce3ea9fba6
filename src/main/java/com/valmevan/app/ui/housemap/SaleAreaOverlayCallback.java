package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class SaleAreaOverlayCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;
    private final boolean reload;

    SaleAreaOverlayCallback(FindHouseMapActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleOverlayList((ArrayList<DistrictData>) data, fromCache);
    }

    public void handleOverlayList(ArrayList<DistrictData> data, boolean fromCache) {
        // Circle mode loads no district layer, so responses that arrive in it (while the polygon
        // is drawn or after) are dropped so they don't replace the drawn selection. So are those
        // that arrive after the map has zoomed past district level.
        if (activity.drawingCircle || activity.zoomLevel != 0) return;
        activity.handleLoadHouseOverlayList(data, reload);
    }

    @Override
    public void noData(int flag) {
        if (reload) {
            AppUtils.showToast("没有符合条件的房源");
        }
        // Always passes null with reload false; the toast appears only for a reload.
        activity.handleLoadHouseOverlayList(null, false);
    }
}

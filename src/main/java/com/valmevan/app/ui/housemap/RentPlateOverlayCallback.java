/*
 * Receives rent plate-level map data and swaps it in as the visible overlay, but only while the
 * map is at zoom level 2 and outside circle mode. An empty reply on reload only shows a toast.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.search.DistrictBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

class RentPlateOverlayCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;
    private final boolean reload;

    RentPlateOverlayCallback(FindHouseMapActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleDistrictData((ArrayList<DistrictBean>) data, fromCache);
    }

    public void handleDistrictData(ArrayList<DistrictBean> data, boolean fromCache) {
        // circle mode loads no plate layer, nor does the map at another zoom level
        if (activity.drawingCircle || activity.zoomLevel != 2) return;
        // The data is set before addToMap, and the country and house layers are removed first, so
        // the district layer is the only one of the three left shown.
        activity.districtOverlay.setDistrictData(data, activity.houseType);
        activity.countryOverlay.removeFromMap();
        activity.houseOverlay.removeFromMap();
        activity.districtOverlay.addToMap();
    }

    @Override
    public void noData(int flag) {
        if (reload) {
            AppUtils.showToast("没有符合条件的房源");
        }
    }
}

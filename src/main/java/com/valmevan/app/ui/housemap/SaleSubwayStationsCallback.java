/*
 * Sale version of the subway stations handler. It feeds stations from a network reply into
 * SubwayMapActivity's subwayOverlay with the activity's houseType. On success the list is also
 * kept as activity.filteredStations. No data, network errors and server errors each toast, then
 * clear the overlay with a fresh empty list and leave filteredStations untouched.
 */
package com.valmevan.app.ui.housemap;

import com.valmevan.app.bean.SubWayStationBean;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;

import java.util.ArrayList;

/**
 * Loads subway stations. filteredStations changes only when data arrives.
 */
class SaleSubwayStationsCallback extends NetCallbacks.NetCallback {
    final SubwayMapActivity activity;

    SaleSubwayStationsCallback(SubwayMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        showResult((ArrayList<SubWayStationBean>) result, fromCache);
    }

    /**
     * A reply holding an empty list takes this path rather than noData, so it is stored and drawn
     * with no toast.
     */
    public void showResult(ArrayList<SubWayStationBean> data, boolean fromCache) {
        // The same list is stored in filteredStations and handed to the overlay.
        activity.filteredStations = data;
        activity.subwayOverlay.setSubwayData(activity.filteredStations, activity.houseType);
        activity.subwayOverlay.addToMap();
    }

    @Override
    public void noData(int code) {
        AppUtils.showToast("无地铁站数据");
        activity.subwayOverlay.setSubwayData(new ArrayList<SubWayStationBean>(), activity.houseType);
        activity.subwayOverlay.addToMap();
    }

    /**
     * The failure paths clear the overlay but keep the old filteredStations, so afterwards that
     * field can differ from what is drawn.
     */
    @Override
    public void onNetError(int code) {
        AppUtils.showToast("网络异常");
        activity.subwayOverlay.setSubwayData(new ArrayList<SubWayStationBean>(), activity.houseType);
        activity.subwayOverlay.addToMap();
    }

    @Override
    public void onError(int code, String message) {
        AppUtils.showToast("网络异常");
        activity.subwayOverlay.setSubwayData(new ArrayList<SubWayStationBean>(), activity.houseType);
        activity.subwayOverlay.addToMap();
    }
}

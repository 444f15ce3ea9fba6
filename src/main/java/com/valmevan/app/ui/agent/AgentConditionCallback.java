/*
 * Feeds district options into AgentListActivity.setDistrictData. A successful response passes its
 * list straight through. Error, network-error and no-data responses each call super first and then
 * substitute the list from HouseConditionActivity.loadDistricts(), so each of these four outcomes
 * ends with the activity receiving some district list.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.search.DistrictData;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

import java.util.ArrayList;

/**
 * 区域
 */
class AgentConditionCallback extends NetCallbacks.NetCallback {

    final AgentListActivity activity;

    AgentConditionCallback(AgentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast is unchecked, so data must be an ArrayList of DistrictData or a
        // ClassCastException is thrown here.
        handleConditions((ArrayList<DistrictData>) data, fromCache);
    }

    /**
     * fromCache is ignored. The list goes to setDistrictData as received.
     */
    public void handleConditions(ArrayList<DistrictData> res, boolean fromCache) {
        activity.setDistrictData(res);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        activity.setDistrictData(HouseConditionActivity.loadDistricts());
    }

    @Override
    public void onNetError(int errorCode) {
        super.onNetError(errorCode);
        activity.setDistrictData(HouseConditionActivity.loadDistricts());
    }

    @Override
    public void noData(int errorCode) {
        super.noData(errorCode);
        activity.setDistrictData(HouseConditionActivity.loadDistricts());
    }
}

/*
 * Decides where FindHouseMapActivity goes after fetching the second-hand demand cards. A non-empty
 * list opens DemandSwitchActivity for a result (request 230) to choose among them, and no data
 * opens HouseConditionActivity (request 226) to create one. Network and server errors are
 * swallowed with no message or state change. Both screens receive only the activity's houseType.
 */
package com.valmevan.app.ui.housemap;

import android.os.Bundle;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.houselist.DemandSwitchActivity;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

import java.util.ArrayList;

class SaleDemandSwitchCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;

    SaleDemandSwitchCallback(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleDemandList((ArrayList<SecondHandSmartSelectHistory>) data, fromCache);
    }

    /**
     * An empty list does nothing; only a non-empty list opens the demand switch screen, with
     * request code 230.
     */
    public void handleDemandList(ArrayList<SecondHandSmartSelectHistory> info, boolean fromCache) {
        if (info.size() > 0) {
            Bundle bundle = new Bundle();
            // The fetched list itself is not passed on; DemandSwitchActivity gets only houseType
            // in its extras.
            bundle.putInt("houseType", activity.houseType);
            activity.openActivityForResultWithExtras(DemandSwitchActivity.class, 230, bundle);
        }
    }

    /**
     * Network failures show no message and leave the activity unchanged.
     */
    @Override
    public void onNetError(int errorCode) {
        // silent
    }

    @Override
    public void noData(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("houseType", activity.houseType);
        bundle.putBoolean("isNeedStartHouseListActivity", false);
        activity.openActivityForResultWithExtras(HouseConditionActivity.class, 226, bundle);
    }

    /**
     * The empty body replaces the base onError, so server errors show nothing either.
     */
    @Override
    public void onError(int errorCode, String error) {
        // silent
    }
}

/*
 * Loads the saved second-hand search condition card for FindHouseMapActivity. With data, the first
 * card is shown in smartSelectView, kept as activity.secondHandHistory and then applied through
 * selectSecondHand. With no data, HouseConditionActivity opens for a result with request code 226
 * so conditions can be set, and server errors go to the base handling.
 */
package com.valmevan.app.ui.housemap;

import android.os.Bundle;

import com.valmevan.app.model.house.SecondHandSmartSelectHistory;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.houselist.HouseConditionActivity;

import java.util.ArrayList;

class SaleConditionCardCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;

    SaleConditionCardCallback(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleHouseCardLoaded((ArrayList<SecondHandSmartSelectHistory>) data, fromCache);
    }

    /**
     * Only the first element is used; an empty list throws IndexOutOfBoundsException at
     * info.get(0).
     */
    public void handleHouseCardLoaded(ArrayList<SecondHandSmartSelectHistory> info, boolean fromCache) {
        activity.smartSelectView.showSelectedCondition(info.get(0), activity.houseType);
        activity.secondHandHistory = info.get(0);
        // Marked as already saved on the server before selectSecondHand runs.
        activity.secondHandHistory.setSaveServer(true);
        // Runs last, after secondHandHistory is assigned and marked saved, so the loaded card is
        // already in place when it starts.
        activity.selectSecondHand();
    }

    @Override
    public void noData(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("houseType", activity.houseType);
        bundle.putBoolean("isNeedStartHouseListActivity", false);
        // SaleDemandSwitchCallback.noData opens the same screen with the same request code 226 and
        // the same extras.
        activity.openActivityForResultWithExtras(HouseConditionActivity.class, 226, bundle);
    }

    @Override
    public void onError(int errorCode, String error) {
        super.onError(errorCode, error);
    }
}

/*
 * Works off the UI thread to find out whether a house already has a stored browse record, then
 * posts the answer to the UI thread as a ReadColorApplier. It keeps the adapter, the house and
 * seven row text views so the applier can reach them after switching threads. The database query
 * runs on the executor thread, and the view changes run on the main thread.
 */
package com.valmevan.app.adapter.houselist;

import android.widget.TextView;

import com.valmevan.app.db.DatabaseManager;
import com.valmevan.app.model.house.SecondHandHouse;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.Constants;

class ReadStatusChecker implements Runnable {
    final SecondHandHouseListAdapter adapter;
    final SecondHandHouse house;
    final TextView dateView;
    final TextView titleView;
    final TextView areaView;
    final TextView communityView;
    final TextView priceView;
    final TextView roomView;
    final TextView unitPriceView;

    /**
     * Arguments are stored by position, not by meaning. The adapter passes title, house type,
     * area, orientation, business area, community and unit price, and these land in dateView
     * through unitPriceView in that order.
     */
    ReadStatusChecker(SecondHandHouseListAdapter adapter, SecondHandHouse c, TextView tvDynamichouseTime, TextView tvTitle, TextView tvArea, TextView tvCommunity, TextView tvDirection, TextView tvNoUploadPrompt, TextView tvPropertyRight) {
        this.adapter = adapter;
        house = c;
        dateView = tvDynamichouseTime;
        titleView = tvTitle;
        areaView = tvArea;
        communityView = tvCommunity;
        priceView = tvDirection;
        roomView = tvNoUploadPrompt;
        unitPriceView = tvPropertyRight;
    }

    /**
     * Casting adapter.context to BaseActivity requires the adapter to have been built with a
     * BaseActivity context; any other Context throws ClassCastException on the executor thread.
     */
    @Override
    public void run() {
        // cityId is matched against Constants.SUCCESS_CODE, the same value
        // SaveSecondHandHouseTask writes, so the two must stay in step.
        final boolean isRead = DatabaseManager.INSTANCE.selectIfExist(SecondHandHouse.class, "housesId", house.getHousesid(), "cityId", Constants.SUCCESS_CODE);

        ((BaseActivity) (adapter.context)).runOnUiThread(new ReadColorApplier(this, isRead));
    }
}

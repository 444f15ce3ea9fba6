/*
 * Puts the rent search histories from a network call into DemandSwitchActivity's list and maps the
 * three failure callbacks to its error layout states: no data 0, network error 1, other error 2.
 */
package com.valmevan.app.ui.houselist;

import android.view.View;

import com.valmevan.app.model.house.RentSearchHistory;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * 入口：DemandSwitchActivity
 */
class DemandSwitchRentCallback extends NetCallbacks.NetCallback {

    final DemandSwitchActivity activity;

    DemandSwitchRentCallback(final DemandSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object value, boolean fromCache) {
        ArrayList<RentSearchHistory> datas = (ArrayList<RentSearchHistory>) value;
        showList(datas, fromCache);
    }

    public void showList(ArrayList<RentSearchHistory> datas, boolean fromCache) {
        org.xutils.common.util.LogUtil.d(datas.size() + "," + datas.toString());
        // An empty list leaves the views as they are.
        if (datas.size() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.smartCardAdapter.setItems(datas);
            // Each item is flagged as saved on the server and selected, since these came from the
            // server rather than the local database.
            for (RentSearchHistory item : datas) {
                item.setSaveServer(true);
                item.setOneSelect(true);
            }
        }
    }

    @Override
    public void noData(int position) {
        // The base handling runs before the screen switches to its error layout.
        super.noData(position);
        activity.showErrorLayout(0);
    }

    @Override
    public void onNetError(int position) {
        super.onNetError(position);
        activity.showErrorLayout(1);
    }

    @Override
    public void onError(int position, String msg) {
        super.onError(position, msg);
        activity.showErrorLayout(2);
    }
}

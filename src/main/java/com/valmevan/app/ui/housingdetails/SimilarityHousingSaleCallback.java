/*
 * The reply's exchange record is stored on the activity before the count is checked, so the broker
 * card's call, chat and detail listeners can read it even when the list is empty. A count other
 * than "0" passes the list and both flags to onDataLoaded. Each failure path runs the base
 * handling first, then sets the load status: 0 for no data, 1 for a network error and 2 for other
 * errors.
 */
package com.valmevan.app.ui.housingdetails;

import android.view.View;

import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.net.NetCallbacks;

/**
 * A page of rent houses in the same community (idType 3): shown in the list with the broker card;
 * a count of "0" shows the empty prompt.
 */
class SimilarityHousingSaleCallback extends NetCallbacks.NetCallback {
    final SimilarityHousingSaleActivity activity;
    private final boolean isRefresh;
    private final boolean isShow;

    SimilarityHousingSaleCallback(SimilarityHousingSaleActivity activity, boolean isRefresh, boolean isShow) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.isShow = isShow;
    }

    @Override
    public void getData(Object result, boolean fromCache) {
        RentHouseListBean list = (RentHouseListBean) result;
        activity.rentExchangeRecord = list.getExchangerecord();
        // The count is compared as text. A count of "0" shows the empty prompt, while "12", "00"
        // or a null count all go to onDataLoaded.
        if ("0".equals(list.getCount())) {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.showLoadStatus(0);
        } else {
            activity.onDataLoaded(list, isRefresh, isShow);
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.showLoadStatus(2);
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        activity.showLoadStatus(0);
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showLoadStatus(1);
    }
}

package com.valmevan.app.ui.tenancy;

import android.util.Log;

import com.valmevan.app.broker.RentHouseDetail;
import com.valmevan.app.net.NetCallbacks;

class DetailDataCallback extends NetCallbacks.NetCallback<RentHouseDetail> {
    final TenancyDetailActivity activity;

    DetailDataCallback(TenancyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(RentHouseDetail houseDetail, boolean cached) {
        onDetailLoaded(houseDetail, cached);
    }

    /**
     * houseDetail is stored before the fragments and share info are bound, because fillShareInfo
     * reads it back from the activity. A focus state of 1 marks the house as followed. Other
     * values leave the flag unchanged.
     */
    public void onDetailLoaded(RentHouseDetail detail, boolean cached) {
        activity.titleView.setText(detail.getCommunityname());
        activity.houseDetail = detail;
        activity.showEmptyState(false);
        if (detail.getFocusstate() == 1) {
            activity.setConcerned(true);
        }
        if (detail != null) {
            activity.topFragment.setHouse(detail);
            activity.fillShareContent(detail);
            activity.bottomFragment.setData(detail, activity.shareInfo);
            activity.fillShareInfo(activity.houseDetail);
            activity.fillShareContent(activity.houseDetail);
        }
    }

    /**
     * Every failure path calls showEmptyState(true), and success calls showEmptyState(false), so they toggle the same
     * state.
     */
    @Override
    public void onError(int err, String msg) {
        super.onError(err, msg);
        Log.d("bhc", "onError: " + msg);
        activity.showEmptyState(true);
    }

    @Override
    public void noData(int dataId) {
        super.noData(dataId);
        activity.showEmptyState(true);
    }

    @Override
    public void onNetError(int errCode) {
        super.onNetError(errCode);
        activity.showEmptyState(true);
    }
}

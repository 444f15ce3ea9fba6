/*
 * Network callback for RentingLookFragment's browsing records. A non-null RentBrowseResult
 * replaces rentingHouses, and showRecords is then called with the loadType fixed at construction.
 * Each failure path asks the fragment for an empty state, with a code that names the cause.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.model.history.RentBrowseResult;
import com.valmevan.app.net.NetCallbacks;

class RentingLookDataCallback extends NetCallbacks.NetCallback {
    final RentingLookFragment rentingFragment;
    final int loadType;

    RentingLookDataCallback(RentingLookFragment fragment, int loadType) {
        this.rentingFragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        onListLoaded((RentBrowseResult) resultObj, isFromCache);
    }

    public void onListLoaded(RentBrowseResult resultBean, boolean isFromCache) {
        if (resultBean != null) {
            // The old list is emptied before the field is pointed at the list object taken from
            // the result.
            rentingFragment.rentingHouses.clear();
            rentingFragment.rentingHouses = resultBean.getList();
        }
        // Runs even when the result is null, redrawing whatever rentingHouses already holds.
        rentingFragment.showRecords(loadType);
    }

    /*请求失败的处理*/
    @Override
    public void onError(int errorNo, String strMsg) {
        // Empty-state codes are 2 for an error, 1 for no data and 3 for no network; the fragment
        // is updated before the parent handler runs.
        rentingFragment.showEmptyState(2);
        super.onError(errorNo, strMsg);
    }

    /*请求开始*/
    @Override
    public void onStart() {
        super.onStart();
    }

    /*请求无数据的处理*/
    @Override
    public void noData(int errorNo) {
        rentingFragment.showEmptyState(1);
        super.noData(errorNo);
    }

    /*请求未联网的处理*/
    @Override
    public void onNetError(int errorNo) {
        rentingFragment.showEmptyState(3);
        super.onNetError(errorNo);
    }

}

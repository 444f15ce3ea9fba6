/*
 * Passes the store list from a response to StoreMapActivity.showMarkers, and on error only hides
 * the activity's loading indicator.
 */
package com.valmevan.app.ui.findstore;

import com.valmevan.app.store.StoreListBean;
import com.valmevan.app.net.NetCallbacks;

class StoreMapDataCallback extends NetCallbacks.NetCallback {
    final StoreMapActivity activity;

    StoreMapDataCallback(StoreMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean isDataCached) {
        updateStoreList((StoreListBean) data, isDataCached);
    }

    public void updateStoreList(StoreListBean storeListBean, boolean isNewData) {
        // storeListBean is used without a null check, so a null response throws
        // NullPointerException here.
        activity.showMarkers(storeListBean.getList());
    }

    @Override
    public void onError(int resultCode, String errMsg) {
        activity.hideLoading();
    }
}

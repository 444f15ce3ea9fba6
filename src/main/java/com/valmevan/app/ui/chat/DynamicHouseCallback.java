/*
 * The result list is logged before it is handed on. Each failure path runs the base handling first
 * and then calls showError with its own code: 0 for no data, 1 for a network error and 2 for any
 * other error.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.model.house.CommunityHouseList;
import com.valmevan.app.net.NetCallbacks;

import java.util.ArrayList;

/**
 * Delivers a page of community houses to DynamicHouseActivity; append is fixed per request and
 * passed on to handleResult.
 */
class DynamicHouseCallback extends NetCallbacks.NetCallback {
    final DynamicHouseActivity activity;
    final boolean append;

    DynamicHouseCallback(DynamicHouseActivity dynamicHouseActivity, boolean append) {
        activity = dynamicHouseActivity;
        this.append = append;
    }

    @Override
    public void getData(Object data, boolean isCache) {
        showDynamicHouses((ArrayList<CommunityHouseList>) data, isCache);
    }

    public void showDynamicHouses(ArrayList<CommunityHouseList> data, boolean isCache) {
        org.xutils.common.util.LogUtil.v("结果是" + data.toString());
        // The hand-off is skipped once the activity reports destroyed, so a late response does not
        // update a finished activity.
        if (!activity.destroyed) {
            activity.handleResult(data, append);
        }
    }

    @Override
    public void noData(int code) {
        super.noData(code);
        activity.showError(0);
    }

    @Override
    public void onNetError(int code) {
        super.onNetError(code);
        activity.showError(1);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
        activity.showError(2);
    }
}

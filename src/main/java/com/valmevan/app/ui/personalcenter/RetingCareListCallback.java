/*
 * Network callback for RetingCareFragment's followed rentals. Each reply replaces the contents of
 * houses and then either reruns the local filter or refreshes the adapter. Each failure path shows
 * an empty message with a code for its cause.
 */
package com.valmevan.app.ui.personalcenter;

import com.valmevan.app.model.history.RentHouseListResult;
import com.valmevan.app.net.NetCallbacks;

class RetingCareListCallback extends NetCallbacks.NetCallback {
    final RetingCareFragment retingFragment;
    final int loadType;

    RetingCareListCallback(RetingCareFragment fragment, int loadType) {
        this.retingFragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void getData(Object resultObj, boolean isFromCache) {
        onListLoaded((RentHouseListResult) resultObj, isFromCache);
    }

    public void onListLoaded(RentHouseListResult resultBean, boolean isFromCache) {
        // Cleared and refilled in place, so anything holding this same list instance sees the new
        // contents.
        retingFragment.houses.clear();
        retingFragment.houses.addAll(resultBean.getList());
        // 列表刷新后重新按当前条件筛选一次，然后恢复为模式1
        if (retingFragment.refreshMode == 2) {
            retingFragment.filterHouses(retingFragment.filterLabel, retingFragment.filterValue, null);
            retingFragment.refreshMode = 1;
        } else if (retingFragment.houses.size() != 0) {
            retingFragment.refreshAdapter(loadType);
        }
    }

    /*请求失败的处理*/
    @Override
    public void onError(int errorNo, String strMsg) {
        // Codes 2, 1 and 3 stand for error, no data and no network; the fragment is updated before
        // the parent handler runs.
        retingFragment.showEmptyMessage(2);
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
        retingFragment.showEmptyMessage(1);
        super.noData(errorNo);
    }

    /*请求未联网的处理*/
    @Override
    public void onNetError(int errorNo) {
        retingFragment.showEmptyMessage(3);
        super.onNetError(errorNo);
    }

}

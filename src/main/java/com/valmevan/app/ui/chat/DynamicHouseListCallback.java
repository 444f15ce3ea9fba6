/*
 * Hands the community house list to DynamicHouseActivity.handleResult. No data, network errors and
 * other errors show error codes 0, 1 and 2 respectively.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.model.house.CommunityHouseList;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

import java.util.ArrayList;

class DynamicHouseListCallback extends NetCallbacks.NetCallback {                                //获取房源列表的回调接口
    final DynamicHouseActivity activity;
    final boolean isRefresh;

    DynamicHouseListCallback(DynamicHouseActivity dynamicHouseListActivity, boolean refresh) {
        activity=dynamicHouseListActivity;
        isRefresh=refresh;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The payload is cast to an ArrayList, so anything that is not an ArrayList fails here
        // with a ClassCastException.
        showHouseList((ArrayList<CommunityHouseList>) data, fromCache);
    }

    public void showHouseList(ArrayList<CommunityHouseList> houses, boolean isRefresh) {
        LogUtil.d("结果是" + houses.toString());
        // The refresh flag comes from the field set at construction, this.isRefresh, not from the
        // like-named parameter, which carries fromCache.
        activity.handleResult(houses,this.isRefresh);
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
    public void onError(int code, String errorMessage) {
        super.onError(code, errorMessage);
        activity.showError(2);
    }
}

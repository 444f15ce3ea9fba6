/*
 * Passes a SmartRentHouseRecord to DynamicHouseActivity.handleResult along with the refresh flag
 * given at construction. No data, network errors and other errors become showError codes 0, 1 and
 * 2.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.model.message.SmartRentHouseRecord;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class DynamicHouseInfoCallback extends NetCallbacks.NetCallback {                                //获取房源的回调接口
    final DynamicHouseActivity activity;
    final boolean isRefresh;

    DynamicHouseInfoCallback(DynamicHouseActivity dynamicHouseBuyActivity, boolean refresh) {
        activity=dynamicHouseBuyActivity;
        isRefresh=refresh;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showHouseInfo((SmartRentHouseRecord) data, fromCache);
    }

    public void showHouseInfo(SmartRentHouseRecord record, boolean fromCache) {
        LogUtil.d("结果是" + record.toString());
        // Any exception thrown while the activity handles the record is printed and then shown
        // like an empty result, code 0, rather than being rethrown into the network callback.
        try {
            activity.handleResult(record,isRefresh);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showError(0);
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
    public void onError(int code, String errorMessage) {
        super.onError(code, errorMessage);
        activity.showError(2);
    }
}

/*
 * Passes the list from an ExchangeHouseRecord to DynamicHouseActivity.handleResult with the
 * refresh flag fixed at construction. Failures map to showError codes 0 for no data, 1 for a
 * network error and 2 for any other error.
 */
package com.valmevan.app.ui.chat;

import com.valmevan.app.model.message.ExchangeHouseRecord;
import com.valmevan.app.net.NetCallbacks;

import org.xutils.common.util.LogUtil;

class DynamicHouseExchangeCallback extends NetCallbacks.NetCallback {                                //获取动态想换的房源
    final DynamicHouseActivity activity;
    final boolean isRefresh;

    DynamicHouseExchangeCallback(DynamicHouseActivity dynamicHouseExchangeActivity, boolean refresh) {
        activity=dynamicHouseExchangeActivity;
        isRefresh=refresh;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        showExchangeHouses((ExchangeHouseRecord) data, fromCache);
    }

    public void showExchangeHouses(ExchangeHouseRecord record, boolean fromCache) {
        LogUtil.d("结果是" + record.toString());
        // The list inside the record is handed over rather than the record itself, and fromCache
        // plays no part in this call.
        activity.handleResult(record.getExchangeHouseDynamicList(), isRefresh);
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

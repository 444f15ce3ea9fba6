package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.ExchangeHouseLookRecord;
import com.valmevan.app.net.NetCallbacks;

/**
 * The recent viewing records of a house house: the header figures and the first rows; with none,
 * the empty prompt.
 */
class TakeLookRecordRefreshCallback extends NetCallbacks.NetCallback {
    final TakeLookRecordActivity activity;

    TakeLookRecordRefreshCallback(TakeLookRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        activity.showRecords((ExchangeHouseLookRecord) data);
    }

    @Override
    public void noData(int flag) {
        activity.showEmpty();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.showEmpty();
    }
}

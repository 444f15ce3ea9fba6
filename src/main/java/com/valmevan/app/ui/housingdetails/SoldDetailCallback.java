package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.SoldHouseDetail;
import com.valmevan.app.net.NetCallbacks;

/**
 * A sold house's detail: the deal, its community and the deal facts; with none, or on an error,
 * the empty prompt.
 */
class SoldDetailCallback extends NetCallbacks.NetCallback {
    final SoldHousingDetailActivity activity;

    SoldDetailCallback(SoldHousingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        SoldHouseDetail result = (SoldHouseDetail) data;
        activity.bindHousingDetail(result);
        activity.bindCommunityInfo(result);
        activity.bindTransactionInfo(result);
    }

    @Override
    public void noData(int flag) {
        activity.showEmptyState();
    }

    @Override
    public void onNetError(int flag) {
        super.onNetError(flag);
        activity.showEmptyState();
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.showEmptyState();
    }
}

/*
 * Network callback that hands a HouseExchangeInfo result to the bottom fragment's
 * setPeripheryData; errors, network failures and no-data responses only run NetCallback's default
 * handling.
 */
package com.valmevan.app.ui.housingdetails;

import com.valmevan.app.broker.HouseExchangeInfo;
import com.valmevan.app.net.NetCallbacks;

class BottomDetailCallback extends NetCallbacks.NetCallback {
    final HousingDetailBottomFragment fragment;

    BottomDetailCallback(HousingDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object entity, boolean fromCache) {
        // Any entity that is not a HouseExchangeInfo throws ClassCastException here.
        handleData((HouseExchangeInfo) entity, fromCache);
    }

    public void handleData(HouseExchangeInfo info, boolean fromCache) {
        // A null result is ignored, so whatever periphery data is already shown stays.
        if (info != null) {
            fragment.setPeripheryData(info);
        }
    }

    @Override
    public void onError(int error, String msg) {
        super.onError(error, msg);
    }

    @Override
    public void onNetError(int netError) {
        super.onNetError(netError);
    }

    @Override
    public void noData(int error) {
        super.noData(error);
    }
}

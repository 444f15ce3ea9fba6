/*
 * Receives a community request result for TenancyDetailBottomFragment and passes it to the
 * fragment's setCommunityInfo. Errors get only the NetCallback default handling.
 */
package com.valmevan.app.ui.tenancy;

import com.valmevan.app.broker.RentCommunityInfo;
import com.valmevan.app.net.NetCallbacks;

class BottomHouseCallback extends NetCallbacks.NetCallback {

    final TenancyDetailBottomFragment fragment;

    BottomHouseCallback(TenancyDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        // Data is expected to be a RentCommunityInfo.
        RentCommunityInfo bean = (RentCommunityInfo) data;
        showBottomHouse(bean, isMemory);
    }

    @Override
    public void onError(int retCode, String msg) {
        super.onError(retCode, msg);
    }

    public void showBottomHouse(RentCommunityInfo bean, boolean isMemory) {
        // A null bean is ignored, so the fragment keeps whatever community info it already shows
        // and setCommunityInfo is never called with null.
        if (null != bean) {
            fragment.setCommunityInfo(bean);
        }
    }

}

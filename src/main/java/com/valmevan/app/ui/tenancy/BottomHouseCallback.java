package com.valmevan.app.ui.tenancy;

import com.valmevan.app.broker.CommunityInfo2;
import com.valmevan.app.net.NetCallbacks;

class BottomHouseCallback extends NetCallbacks.NetCallback {

    final TenancyDetailBottomFragment fragment;

    BottomHouseCallback(TenancyDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        // Data is expected to be a CommunityInfo2.
        CommunityInfo2 bean = (CommunityInfo2) data;
        showBottomHouse(bean, isMemory);
    }

    @Override
    public void onError(int retCode, String msg) {
        super.onError(retCode, msg);
    }

    public void showBottomHouse(CommunityInfo2 bean, boolean isMemory) {
        // A null result is skipped, so the fragment keeps whatever community info it already had.
        if (null != bean) {
            fragment.setCommunityInfo(bean);
        }
    }

}

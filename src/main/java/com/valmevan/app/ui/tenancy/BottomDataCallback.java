/*
 * Receives the result of a surroundings request for TenancyDetailBottomFragment. The result object
 * is cast to HouseListData and passed to the fragment's setPeripheryInfo. Errors get only the
 * NetCallback default handling.
 */
package com.valmevan.app.ui.tenancy;

import com.valmevan.app.broker.HouseListData;
import com.valmevan.app.net.NetCallbacks;

class BottomDataCallback extends NetCallbacks.NetCallback {

    final TenancyDetailBottomFragment fragment;

    BottomDataCallback(TenancyDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getData(Object data, boolean isMemory) {
        // The cast throws ClassCastException if the request delivers any other type.
        HouseListData list = (HouseListData) data;
        showBottomData(list, isMemory);
    }


    @Override
    public void onError(int retCode, String msg) {
        super.onError(retCode, msg);
    }

    public void showBottomData(HouseListData list, boolean isMemory) {
        fragment.setPeripheryInfo(list);
    }

}

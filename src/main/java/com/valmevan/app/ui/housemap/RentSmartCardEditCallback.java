/*
 * Handles the server reply to editing a rent smart card for FindHouseMapActivity. The network
 * layer calls getData with the parsed reply, and handleSaveResult reads its flag to toast,
 * broadcast SMART_UPDATE_FILE and mark activity.rentHistory as saved on the server. The three
 * failure hooks each show the same failure toast and change no state.
 */
package com.valmevan.app.ui.housemap;

import android.content.Intent;

import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class RentSmartCardEditCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;

    RentSmartCardEditCallback(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        // The cast expects the request to have parsed its reply into a BrainChooseResult; any
        // other type throws ClassCastException here.
        handleSaveResult((BrainChooseResult) data, fromCache);
    }

    /**
     * Flags "1" and "2" both mark the rent card saved, but only "1" broadcasts SMART_UPDATE_FILE.
     * Any other flag changes nothing and shows no message.
     */
    public void handleSaveResult(BrainChooseResult result, boolean fromCache) {
        if (result.getFalg().equals("1")) { //保存成功
            AppUtils.showToast("保存成功");
            activity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
            activity.rentHistory.setSaveServer(true);
        } else if (result.getFalg().equals("2")) {
            AppUtils.showToast(result.getMsg());
            activity.rentHistory.setSaveServer(true);
        }
    }

    /**
     * All three failure hooks show the same toast and leave rentHistory's saved state as it was.
     */
    @Override
    public void onNetError(int errorCode) {
        AppUtils.showToast("编辑智能租房卡片失败");
    }

    @Override
    public void onError(int errorCode, String error) {
        AppUtils.showToast("编辑智能租房卡片失败");
    }

    @Override
    public void noData(int flag) {
        AppUtils.showToast("编辑智能租房卡片失败");
    }
}

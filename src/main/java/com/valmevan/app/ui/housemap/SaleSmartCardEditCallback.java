/*
 * Handles the server reply to editing a second-hand smart card. Flag "1" toasts success, marks
 * secondHandHistory as saved and broadcasts SMART_UPDATE_FILE. Flag "2" shows the server message
 * and still marks the card saved, and any other flag changes nothing. Failures only toast, and
 * noData runs the base handling first.
 */
package com.valmevan.app.ui.housemap;

import android.content.Intent;

import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;

class SaleSmartCardEditCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;

    SaleSmartCardEditCallback(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleSelectSaveResult((BrainChooseResult) data, fromCache);
    }

    public void handleSelectSaveResult(BrainChooseResult result, boolean fromCache) {
        if (result.getFalg().equals("1")) { //保存成功
            AppUtils.showToast("保存成功");
            activity.secondHandHistory.setSaveServer(true);
            activity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
        } else if (result.getFalg().equals("2")) {
            AppUtils.showToast(result.getMsg());
            // With flag "2" the card is marked saved as well, so both known flags leave saveServer
            // true.
            activity.secondHandHistory.setSaveServer(true);
        }
    }

    @Override
    public void noData(int flag) {
        super.noData(flag);
        AppUtils.showToast("编辑智能选房卡片失败");
    }

    @Override
    public void onNetError(int errorCode) {
        AppUtils.showToast("编辑智能选房卡片失败");
    }

    @Override
    public void onError(int errorCode, String error) {
        AppUtils.showToast("编辑智能选房卡片失败");
    }
}

/*
 * Handles the server reply to adding a second-hand smart card. Flag "1" marks
 * activity.secondHandHistory as saved, records its card id and broadcasts SMART_UPDATE_FILE; flag
 * "2" shows the server message; any other flag opens a dialog that can lead to the card history
 * list. Each failure callback shows the same toast.
 */
package com.valmevan.app.ui.housemap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valmevan.app.R;
import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.net.NetCallbacks;
import com.valmevan.app.ui.houselist.SmartCardHistoryListActivity;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DialogUtils;

class SaleSmartCardAddCallback extends NetCallbacks.NetCallback {

    private final FindHouseMapActivity activity;

    SaleSmartCardAddCallback(FindHouseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getData(Object data, boolean fromCache) {
        handleAddSelectCardResult((BrainChooseResult) data, fromCache);
    }

    public void handleAddSelectCardResult(BrainChooseResult result, boolean fromCache) {
        if (result.getFalg().equals("1")) { //保存成功
            AppUtils.showToast("保存成功");
            activity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
            activity.secondHandHistory.setSaveServer(true);
            if (!TextUtils.isEmpty(result.getCardid())) {
                // Skipped for an empty card id; Integer.valueOf throws NumberFormatException for a
                // non-numeric one.
                activity.secondHandHistory.setCardid(Integer.valueOf(result.getCardid()));
            }
        } else if (result.getFalg().equals("2")) {
            AppUtils.showToast(result.getMsg());
        } else {
            // The confirm button opens SmartCardHistoryListActivity with houseType 1 in its
            // extras, and the cancel lambda does nothing.
            DialogUtils.showCustomDialog(activity.context
                    , R.layout.layout_dialog_white
                    , R.id.dialog_prompt
                    , R.id.dialog_title
                    , R.id.dialog_ok
                    , R.id.dialog_cancel, "提示", result.getMsg(), "去删除"
                    , "取消", v -> {
                        //开启制定的智能卡片界面
                        Bundle bundle = new Bundle();
                        bundle.putInt("houseType", 1);
                        activity.openActivityWithExtras(SmartCardHistoryListActivity.class, bundle);
                    }, View -> {
                    });
        }
    }

    @Override
    public void noData(int flag) {
        // Unlike the other failure paths, noData also runs the base class handling before its
        // toast.
        super.noData(flag);
        AppUtils.showToast("添加智能选房卡片失败");
    }

    @Override
    public void onNetError(int errorCode) {
        AppUtils.showToast("添加智能选房卡片失败");
    }

    @Override
    public void onError(int errorCode, String error) {
        AppUtils.showToast("添加智能选房卡片失败");
    }
}

/*
 * Handles the server reply to saving a second-hand smart card from HouseListActivity, branching on
 * the reply's flag string. Flag 1 marks secondHandHistory as saved on the server, stores the
 * returned card id, calls checkSaveState and broadcasts SMART_UPDATE_FILE. Flag 2 shows the server
 * message and still marks the card as saved. Flag 3 asks whether to open the history list to
 * delete cards.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.Constants;
import com.valmevan.app.utils.DialogUtils;
import com.valmevan.app.utils.ResourceUtils;

/**
 * 入口：HouseListActivity
 */
class AddSecondSmartCardCallback extends ContextDataCallback<BrainChooseResult> {

    final HouseListActivity activity;

    AddSecondSmartCardCallback(final HouseListActivity activity, final Context context, final int loadingMsg) {
        super(context, loadingMsg);
        this.activity = activity;
    }

    /**
     * This mirrors AddRentSmartCardCallback, but updates rentCard instead of secondHandCard.
     */
    @Override
    public void handleData(BrainChooseResult rsp) {
        // The reply must carry a flag, because equals is called on it directly. Flags other than
        // 1, 2 and 3 are ignored.
        if (rsp.getFalg().equals("1")) {
            AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.add_smart_card_success));
            // A null secondHandHistory skips only the local update; the toast, checkSaveState and
            // the broadcast still run.
            if (activity.secondHandHistory != null) {
                activity.secondHandHistory.setSaveServer(true);
                if (!TextUtils.isEmpty(rsp.getCardid())) {
                    // The card id must be numeric, otherwise parseInt throws.
                    activity.secondHandHistory.setCardid(Integer.parseInt(rsp.getCardid()));
                }
            }
            activity.checkSaveState();
            // This notifies the open history list that the cards changed.
            activity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
        } else if (rsp.getFalg().equals("2")) {
            AppUtils.showToast(rsp.getMsg());
            if (activity.secondHandHistory != null) {
                activity.secondHandHistory.setSaveServer(true);
            }
        } else if (rsp.getFalg().equals("3")) {
            // The dialog shows the server message with "去删除" and "取消" buttons, and only the
            // confirm button does anything.
            DialogUtils.showCustomDialog(activity.context, R.layout.layout_dialog_white, R.id.dialog_prompt, R.id.dialog_title, R.id
                            .dialog_ok, R.id.dialog_cancel, "提示", rsp.getMsg(), "去删除", "取消",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final Bundle bundle = new Bundle();
                            // Type 1 opens the list with the rent adapters.
                            bundle.putInt("houseType", 1);
                            // houseType 1 is passed here, while AddRentSmartCardCallback passes 2.
                            activity.openActivityWithExtras(SmartCardHistoryListActivity.class, bundle);
                        }
                    }, new View.OnClickListener() {

                        // No action on cancel.
                        @Override
                        public void onClick(View v) {
                        }
                    });

        }
    }
}

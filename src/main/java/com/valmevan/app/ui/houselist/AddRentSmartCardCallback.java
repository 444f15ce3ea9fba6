/*
 * Reacts to the server's answer after adding a rent smart card, branching on the flag from
 * getFalg(). Flags "1" and "2" both mark the activity's rentHistory as saved on the server, "3"
 * offers a dialog that leads to the card history list, and any other flag does nothing. Only the
 * "1" branch stores the returned card id, rechecks the save state and broadcasts
 * Constants.SMART_UPDATE_FILE.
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
 * activity：HouseListActivity
 */
class AddRentSmartCardCallback extends ContextDataCallback<BrainChooseResult> {

    final HouseListActivity activity;

    AddRentSmartCardCallback(final HouseListActivity activity, final Context context, int loadingMsg) {
        super(context, loadingMsg);
        this.activity = activity;
    }

    @Override
    public void handleData(BrainChooseResult rsp) {
        if (rsp.getFalg().equals("1")) {
            AppUtils.showToast(ResourceUtils.getString(activity.context, R.string.add_smart_card_success));
            if (activity.rentHistory != null) {
                activity.rentHistory.setSaveServer(true);
                // The card id is parsed only when non-empty, so a success reply without an id
                // leaves the stored id unchanged.
                if (!TextUtils.isEmpty(rsp.getCardid())) {
                    activity.rentHistory.setCardid(Integer.parseInt(rsp.getCardid()));
                }
            }
            activity.checkSaveState();
            // SmartCardHistoryListFragment registers SmartCardRefreshReceiver for this action, so
            // an open card list hears about the new card.
            activity.sendBroadcast(new Intent(Constants.SMART_UPDATE_FILE));
        } else if (rsp.getFalg().equals("2")) {
            AppUtils.showToast(rsp.getMsg());
            if (activity.rentHistory != null) {
                activity.rentHistory.setSaveServer(true);
            }
        } else if (rsp.getFalg().equals("3")) {
            DialogUtils.showCustomDialog(activity.context, R.layout.layout_dialog_white, R.id.dialog_prompt, R.id.dialog_title, R.id
                            .dialog_ok, R.id.dialog_cancel, "提示", rsp.getMsg(), "去删除", "取消",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final Bundle bundle = new Bundle();
                            // houseType 2 is the value SmartCardHistoryListFragment uses for rent
                            // cards.
                            bundle.putInt("houseType", 2);
                            activity.openActivityWithExtras(SmartCardHistoryListActivity.class, bundle);
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
        }
    }
}

/*
 * Handles the response to saving an edited second-hand smart card and reports the outcome through
 * HouseListActivity.onSmartCardSaved. The context and status go to ContextDataCallback, and the
 * reload flag kept here is passed through to the activity unchanged.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.utils.ResourceUtils;

/**
 * Same handling as EditRentSmartCardCallback: flag "1" shows the stored success string, flag "2" the
 * message sent by the server.
 */
class EditSecondSmartCardCallback extends ContextDataCallback<BrainChooseResult> {
        final HouseListActivity activity;
       final boolean reload;

        EditSecondSmartCardCallback(HouseListActivity houselistActivity, Context context, int status, boolean reload) {
            super(context, status);
            this.activity = houselistActivity;
            this.reload = reload;
        }

       	@Override
       	public void handleData(BrainChooseResult result) {
            // Flags other than "1" and "2" produce no call, so the activity gets no message for
            // them.
            if (result.getFalg().equals("1")) {
                this.activity.onSmartCardSaved(this.reload, ResourceUtils.getString(this.activity.context, R.string.edit_smart_card_success));
            }
            else if (result.getFalg().equals("2")) {
                this.activity.onSmartCardSaved(this.reload, result.getMsg());
            }
       	}
	}

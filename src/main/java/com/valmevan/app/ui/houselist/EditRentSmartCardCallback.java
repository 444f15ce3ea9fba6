/*
 * Handles the response to saving an edited rent smart card. Flag "1" reports success to
 * HouseListActivity with the stored success string, and flag "2" reports the server's message; the
 * reload value given at construction is passed through unchanged.
 */
package com.valmevan.app.ui.houselist;

import android.content.Context;

import com.valmevan.app.R;
import com.valmevan.app.model.house.BrainChooseResult;
import com.valmevan.app.utils.ResourceUtils;

class EditRentSmartCardCallback extends ContextDataCallback<BrainChooseResult> {
        final HouseListActivity activity;
       final boolean reload;

        EditRentSmartCardCallback(HouseListActivity houselistActivity, Context context, int status, boolean reload) {
            super(context, status);
            this.activity = houselistActivity;
            this.reload = reload;
        }

       	@Override
       	public void handleData(BrainChooseResult result) {
            // Any other flag value leaves the activity without a call.
            if (result.getFalg().equals("1")) {
                this.activity.onSmartCardSaved(this.reload, ResourceUtils.getString(this.activity.context, R.string.edit_smart_card_success));
            }
            else if (result.getFalg().equals("2")) {
                this.activity.onSmartCardSaved(this.reload, result.getMsg());
            }
       	}
	}

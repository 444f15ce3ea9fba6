/*
 * Handles taps on the phone button in the second-hand header. It dials the broker phone from the
 * exchange record of the response captured at construction, or shows the empty-phone toast.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.model.house.SecondHouseHead;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class SecondHeaderBrokerPhoneClickListener implements View.OnClickListener {
        final HouseListActivity activity;
    	final SecondHandHouseList result;

        SecondHeaderBrokerPhoneClickListener(HouseListActivity activity, SecondHandHouseList result) {
            this.activity = activity;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
        	if (result != null) {
        		// The record comes from the captured result, not the activity, so it stays tied to
        		// the response that created this listener. A null result and an empty phone show
        		// the same toast.
        		SecondHouseHead head = result.getExchangerecord();
        		if (!TextUtils.isEmpty(head.getBrokerPhone())) {
        			AppUtils.dialPhone(this.activity.context, head.getBrokerPhone());
        		}
        		else {
        			AppUtils.showToast(ResourceUtils.getString(this.activity.context, R.string.agent_phone_number_empty));
        		}
        	}
        	else {
        		AppUtils.showToast(ResourceUtils.getString(this.activity.context, R.string.agent_phone_number_empty));
        	}
        }
	}

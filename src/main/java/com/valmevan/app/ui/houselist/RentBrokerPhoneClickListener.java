/*
 * Handles taps on the phone button of the rent empty panel. It dials the broker phone from the
 * activity's exchange record, or shows the empty-phone toast.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.RentHouseListBean;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class RentBrokerPhoneClickListener implements View.OnClickListener {
        final ExchangeRecordCallback parent;
    	final RentHouseListBean result;

        RentBrokerPhoneClickListener(ExchangeRecordCallback parent, RentHouseListBean result) {
            this.parent = parent;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
        	// A null captured result and an empty phone both give the same toast. Past this null
        	// check the result is not read; only the activity's record is.
        	if (result != null) {
        		if (!TextUtils.isEmpty(this.parent.activity.exchangeRecord.getBrokerPhone())) {
        			AppUtils.dialPhone(this.parent.activity.context, this.parent.activity.exchangeRecord.getBrokerPhone());
        		}
        		else {
        			AppUtils.showToast(ResourceUtils.getString(this.parent.activity.context, R.string.agent_phone_number_empty));
        		}
        	}
        	else {
        		AppUtils.showToast(ResourceUtils.getString(this.parent.activity.context, R.string.agent_phone_number_empty));
        	}
        }
	}

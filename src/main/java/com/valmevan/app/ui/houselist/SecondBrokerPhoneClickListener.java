/*
 * Handles taps on the phone button of the second-hand empty panel by dialing the broker phone held
 * in the activity's secondExchangeRecord.
 */
package com.valmevan.app.ui.houselist;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.R;
import com.valmevan.app.model.house.SecondHandHouseList;
import com.valmevan.app.utils.AppUtils;
import com.valmevan.app.utils.ResourceUtils;

class SecondBrokerPhoneClickListener implements View.OnClickListener {
        final SecondExchangeRecordCallback parent;
        final SecondHandHouseList result;

        SecondBrokerPhoneClickListener(SecondExchangeRecordCallback parent, SecondHandHouseList result) {
            this.parent = parent;
            this.result = result;
        }

        @Override
        public void onClick(View v) {
        	// A null captured result and an empty broker phone both show the same empty-phone
        	// toast. When the result exists, its contents are not used; only the activity's record
        	// is.
        	if (result != null) {
        		if (!TextUtils.isEmpty(this.parent.activity.secondExchangeRecord.getBrokerPhone())) {
        			AppUtils.dialPhone(this.parent.activity.context, this.parent.activity.secondExchangeRecord.getBrokerPhone());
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

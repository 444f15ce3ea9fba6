/*
 * Opens AgentDetail2Activity for a result when the broker card on the rent empty panel is tapped.
 * It passes the broker id, name and phone plus Constants.SUCCESS_CODE under cityId_key.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class RentAgentDetailClickListener implements View.OnClickListener {
        final ExchangeRecordCallback parent;

        RentAgentDetailClickListener(ExchangeRecordCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
			Bundle bundle = new Bundle();
			// The record is read from the activity at tap time rather than captured, so the broker
			// from the latest stored response is used.
			bundle.putString("brokerId", parent.activity.exchangeRecord.getBrokerId());
			bundle.putString("brokerName", parent.activity.exchangeRecord.getBrokerName());
			bundle.putString("brokerPhone", parent.activity.exchangeRecord.getBrokerPhone());
			bundle.putString("cityId_key", Constants.SUCCESS_CODE);
			this.parent.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
        	
        }
	}

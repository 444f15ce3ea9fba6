/*
 * Opens AgentDetail2Activity for a result when the broker card on the second-hand empty panel is
 * tapped. The broker id, name and phone come from the activity's secondExchangeRecord, and
 * Constants.SUCCESS_CODE is added under cityId_key.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class SecondAgentDetailClickListener implements View.OnClickListener {
        final SecondExchangeRecordCallback parent;

        SecondAgentDetailClickListener(SecondExchangeRecordCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("brokerId", parent.activity.secondExchangeRecord.getBrokerId());
			bundle.putString("brokerName", parent.activity.secondExchangeRecord.getBrokerName());
			bundle.putString("brokerPhone", parent.activity.secondExchangeRecord.getBrokerPhone());
			bundle.putString("cityId_key", Constants.SUCCESS_CODE);
			// The rent and header agent listeners use the same request code 335, so all three
			// results arrive under one code.
			this.parent.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
        	
        }
	}

/*
 * Opens AgentDetail2Activity for a result when the broker in the second-hand list header is
 * tapped. The broker id, name and phone come from the activity's secondExchangeRecord, and
 * Constants.SUCCESS_CODE is added under cityId_key.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class SecondHeaderAgentDetailClickListener implements View.OnClickListener {
        final HouseListActivity activity;

        SecondHeaderAgentDetailClickListener(HouseListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
			// Nothing is captured at construction. Each tap reads the record stored on the
			// activity at that moment.
			Bundle bundle = new Bundle();
			bundle.putString("brokerId", activity.secondExchangeRecord.getBrokerId());
			bundle.putString("brokerName", activity.secondExchangeRecord.getBrokerName());
			bundle.putString("brokerPhone", activity.secondExchangeRecord.getBrokerPhone());
			bundle.putString("cityId_key", Constants.SUCCESS_CODE);
			this.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
        	
        }
	}

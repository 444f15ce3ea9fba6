/*
 * Opens the agent detail screen for the broker in the activity's current exchangeRecord. It passes
 * the broker's id, name and phone plus Constants.SUCCESS_CODE under cityId_key, and expects a
 * result with request code 335.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class RentHeaderAgentDetailClickListener implements View.OnClickListener {
    final HouseListActivity activity;

    RentHeaderAgentDetailClickListener(HouseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // exchangeRecord is read when the click happens, not when the listener is built.
        bundle.putString("brokerId", this.activity.exchangeRecord.getBrokerId());
        bundle.putString("brokerName", this.activity.exchangeRecord.getBrokerName());
        bundle.putString("brokerPhone", this.activity.exchangeRecord.getBrokerPhone());
        bundle.putString("cityId_key", Constants.SUCCESS_CODE);
        this.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
    }
}

/*
 * Opens the agent detail screen for the broker held in the activity's saleExchangeRecord. It
 * passes the broker id, name and phone in a Bundle and starts the screen for a result with request
 * code 335.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class AgentCardClickListener implements View.OnClickListener {
    private final SimilarityHousingCallback parent;

    AgentCardClickListener(SimilarityHousingCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // SimilarityHousingCallback assigns saleExchangeRecord before it attaches this listener,
        // and the record is read at click time, so the latest reply's record is used.
        bundle.putString("brokerId", parent.activity.saleExchangeRecord.getBrokerId());
        bundle.putString("brokerName", parent.activity.saleExchangeRecord.getBrokerName());
        bundle.putString("brokerPhone", parent.activity.saleExchangeRecord.getBrokerPhone());
        bundle.putString("cityId_key", Constants.SUCCESS_CODE);

        parent.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
    }
}

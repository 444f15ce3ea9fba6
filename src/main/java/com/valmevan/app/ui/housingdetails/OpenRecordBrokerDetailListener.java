/*
 * Builds the extras for the broker page from the sale exchange record the activity holds, then
 * starts that page for a result. The activity must have set saleExchangeRecord before the card is
 * tapped, because each broker field is read at click time.
 */
package com.valmevan.app.ui.housingdetails;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

/**
 * The broker card above the similar sale houses: opens the broker's page (request code 335).
 */
class OpenRecordBrokerDetailListener implements View.OnClickListener {
    final SimilarityHousingSaleActivity activity;

    OpenRecordBrokerDetailListener(SimilarityHousingSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", activity.saleExchangeRecord.getBrokerId());
        bundle.putString("brokerName", activity.saleExchangeRecord.getBrokerName());
        bundle.putString("brokerPhone", activity.saleExchangeRecord.getBrokerPhone());
        // The city key is filled from Constants.SUCCESS_CODE, not from any city field.
        bundle.putString("cityId_key", Constants.SUCCESS_CODE);
        activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
    }
}

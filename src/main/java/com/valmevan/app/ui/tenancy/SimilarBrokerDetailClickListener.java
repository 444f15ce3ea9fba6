/*
 * Handles a click on SimilarityTeancySaleActivity's broker header. It passes the broker id, name
 * and phone from activity.brokerInfo, plus a city key, to AgentDetail2Activity, which opens for a
 * result.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class SimilarBrokerDetailClickListener implements View.OnClickListener {

    final SimilarityTeancySaleActivity activity;

    SimilarBrokerDetailClickListener(SimilarityTeancySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The fields are read when the user clicks, so they reflect the brokerInfo from the most
        // recent result.
        bundle.putString("brokerId", this.activity.brokerInfo.getBrokerId());
        bundle.putString("brokerName", this.activity.brokerInfo.getBrokerName());
        bundle.putString("brokerPhone", this.activity.brokerInfo.getBrokerPhone());
        bundle.putString("cityId_key", Constants.SUCCESS_CODE);
        // The request code 335 is passed as is.
        activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
    }
}

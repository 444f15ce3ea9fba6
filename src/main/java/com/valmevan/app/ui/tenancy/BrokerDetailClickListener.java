/*
 * Handles a click on the empty-result broker card. It puts the broker id, name and phone from
 * activity.brokerInfo, plus a city key, into a Bundle and opens AgentDetail2Activity for a result.
 */
package com.valmevan.app.ui.tenancy;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class BrokerDetailClickListener implements View.OnClickListener {

    final SimilarResultCallback callback;

    BrokerDetailClickListener(SimilarResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The broker fields are read when the user clicks. SimilarResultCallback assigns
        // brokerInfo before it installs this listener.
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", this.callback.activity.brokerInfo.getBrokerId());
        bundle.putString("brokerName", this.callback.activity.brokerInfo.getBrokerName());
        bundle.putString("brokerPhone", this.callback.activity.brokerInfo.getBrokerPhone());
        bundle.putString("cityId_key", Constants.SUCCESS_CODE);
        // The request code 335 is passed as is, and the result is delivered to the activity that
        // owns this callback.
        this.callback.activity.openActivityForResultWithExtras(AgentDetail2Activity.class, 335, bundle);
    }
}

/*
 * Opens the broker detail screen for the broker on the activity's current exchange record. It
 * passes the broker's id, name and phone plus the default city key, and starts the screen for a
 * result under request code 335.
 */
package com.valmevan.app.ui.houselist;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.Constants;

class OpenBrokerListener implements View.OnClickListener {
    final SmartRentListCallback parent;

    OpenBrokerListener(SmartRentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // The record is read when the click happens, so it reflects the most recent page load
        // rather than the one current at construction.
        extras.putString("brokerId", parent.activity.exchangeRecord.getBrokerId());
        extras.putString("brokerName", parent.activity.exchangeRecord.getBrokerName());
        extras.putString("brokerPhone", parent.activity.exchangeRecord.getBrokerPhone());
        extras.putString("cityId_key", Constants.SUCCESS_CODE);
        parent.activity.openActivityForResultWithExtras(
                AgentDetail2Activity.class, 335,
                extras);
    }
}

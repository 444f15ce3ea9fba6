/*
 * Opens the broker detail screen for the broker behind one list row, passing that broker's id,
 * name and phone as string extras.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.ui.agent.AgentDetail2Activity;

class BrokerDetailClickListener implements View.OnClickListener {
    BrokerDetailClickListener(AgentDetailListActivity.AgentListAdapter listContext, AgentBase broker) {
        this.listContext = listContext;
        this.broker = broker;
    }

    @Override
    public void onClick(View view) {
        // Unlike the contact action, this needs no login. The values go in under the keys
        // brokerId, brokerName and brokerPhone.
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", broker.getBrokerid());
        bundle.putString("brokerName", broker.getBname());
        bundle.putString("brokerPhone", broker.getMobile());
        listContext.activity.openActivityWithExtras(AgentDetail2Activity.class, bundle);
    }

    final AgentBase broker;
    final AgentDetailListActivity.AgentListAdapter listContext;
}

/*
 * Opens the agent detail page for the tapped row. The agent's id, name and mobile go as strings in
 * a Bundle under the keys brokerId, brokerName and brokerPhone, and the adapter's fragment does
 * the navigation.
 */
package com.valmevan.app.ui.community;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.ui.agent.AgentDetail2Activity;

class AgentDetailClickListener implements View.OnClickListener {

    final CommDetailAgentFragment.AgentListAdapter parent;
    final AgentBase agent;

    AgentDetailClickListener(CommDetailAgentFragment.AgentListAdapter parent, AgentBase agent) {
        this.parent = parent;
        this.agent = agent;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", agent.getBrokerid());
        bundle.putString("brokerName", agent.getBname());
        bundle.putString("brokerPhone", agent.getMobile());
        parent.fragment.startPageWithBundle(AgentDetail2Activity.class, bundle);
    }
}

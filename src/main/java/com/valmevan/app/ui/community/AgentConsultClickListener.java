/*
 * Handles the consult button on an agent row. A logged-in user has event 174 recorded and a chat
 * opened with the agent's id, image, name and mobile. Anyone else is sent to the login page, with
 * no event recorded.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.ui.login.LoginActivity;

class AgentConsultClickListener implements View.OnClickListener {

    final CommDetailAgentFragment.AgentListAdapter parent;
    final AgentBase agent;

    AgentConsultClickListener(CommDetailAgentFragment.AgentListAdapter parent, AgentBase agent) {
        this.parent = parent;
        this.agent = agent;
    }

    @Override
    public void onClick(View v) {
        if (parent.fragment.isLoggedIn()) {
            parent.fragment.collectUtils.onEvent(174);
            UserManager.startChat(parent.fragment.getActivity(), agent.getBrokerid(), agent.getBrokerimg(), agent.getBname(), agent.getMobile());
        } else {
            parent.fragment.startPage(LoginActivity.class);
        }
    }
}

/*
 * Handles a tap on an agent row's call button: it opens the dialer with the agent's mobile number
 * through the adapter's fragment, then records event 173 through the fragment's collectUtils.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.utils.AppUtils;

/**
 * AgentListAdapter — individual agent call button listener.
 */
class AgentCallClickListener implements View.OnClickListener {

    final CommDetailAgentFragment.AgentListAdapter parent;
    final AgentBase agent;

    AgentCallClickListener(CommDetailAgentFragment.AgentListAdapter parent, AgentBase agent) {
        this.parent = parent;
        this.agent = agent;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dialPhone(parent.fragment.getActivity(), agent.getMobile());
        parent.fragment.collectUtils.onEvent(173);
    }
}

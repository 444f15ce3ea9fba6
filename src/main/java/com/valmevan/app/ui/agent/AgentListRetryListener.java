/*
 * Reloads agents when the empty layout is tapped, but only while hasLoaded is true, which only the
 * network-error path sets.
 */
package com.valmevan.app.ui.agent;

import android.view.View;

class AgentListRetryListener implements View.OnClickListener {

    final AgentListCallback owner;

    AgentListRetryListener(AgentListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.hasLoaded) {
            owner.activity.loadAgents();
        }
    }

}

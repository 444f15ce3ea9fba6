/*
 * Forwards each state change of AgentDetailTopFragment to the activity, which sets the title's
 * alpha from the percent; the fullShown flag is ignored.
 */
package com.valmevan.app.ui.agent;

class AgentDetailTopListener implements AgentDetailTopFragment.StateListener {
    final AgentDetailActivity activity;

    AgentDetailTopListener(AgentDetailActivity agentDetailActivity) {
        this.activity = agentDetailActivity;
    }

    @Override
    public void onStateChanged(boolean fullShown, int percent) {
        this.activity.updateTitleAlpha(percent);
    }
}

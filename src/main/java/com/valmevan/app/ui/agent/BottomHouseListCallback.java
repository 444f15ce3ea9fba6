/*
 * Receives the agent's house data for AgentDetailBottomFragment and stores it. The tabs are built
 * on the first success only, the progress is hidden, and the data goes up to AgentDetailActivity
 * while the fragment is still attached.
 */
package com.valmevan.app.ui.agent;

import com.valmevan.app.R;
import com.valmevan.app.agent.HaveDataFlags;
import com.valmevan.app.ui.houselist.ToastDataCallback;

class BottomHouseListCallback extends ToastDataCallback<HaveDataFlags> {
    final AgentDetailBottomFragment fragment;

    BottomHouseListCallback(AgentDetailBottomFragment agentDetailBottomFragment) {
        // A failure toasts the server-error text; the fragment is attached when it asks.
        super(agentDetailBottomFragment.getActivity(), R.string.service_error);
        this.fragment = agentDetailBottomFragment;
    }

    @Override
    protected void handleData(HaveDataFlags datas) {
        this.fragment.agentInfo = datas;
        // hasData guards setupTabs, so a later reload updates agentInfo without building the tabs
        // again.
        if (!this.fragment.hasData) {
            this.fragment.hasData = true;
            this.fragment.setupTabs();
        }
        this.fragment.hideProgress();
        if (this.fragment.getActivity() != null) {
            ((AgentDetailActivity) this.fragment.getActivity()).onResult(true, datas);
        }
    }
}

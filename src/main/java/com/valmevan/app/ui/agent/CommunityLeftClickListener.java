/*
 * Opens CommDetailActivity for the community in the left column of a row. It passes the community
 * id, its address as the name, the fragment's agentId and the city id from the fragment's
 * activity. The community is captured when the row is bound.
 */
package com.valmevan.app.ui.agent;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.agent.AgentListData;
import com.valmevan.app.ui.community.CommDetailActivity;

class CommunityLeftClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Both the id and the name come from the bean captured at bind time, not from the views.
        bundle.putString("communityId", community.getCommunityid());
        bundle.putString("communityName", community.getAddress());
        bundle.putString("communityBrokerId", adapter.fragment.agentId);
        bundle.putString("cityId_key", adapter.fragment.activity.cityId);
        adapter.fragment.startPageWithBundle(CommDetailActivity.class, bundle);
    }

    CommunityLeftClickListener(AgentCommunityAdapter adapter, AgentListData.AgentItem community) {
        this.adapter = adapter;
        this.community = community;
    }

    final AgentCommunityAdapter adapter;
    final AgentListData.AgentItem community;
}

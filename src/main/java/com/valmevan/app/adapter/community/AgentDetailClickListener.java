/*
 * Opens the agent detail screen for the tapped row's agent, passing broker id, name, mobile and
 * companysid as string extras through the owning activity.
 */
package com.valmevan.app.adapter.community;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.community.BrokerList;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;

class AgentDetailClickListener implements View.OnClickListener{

	final AgentListAdapter adapter;
	final BrokerList.BrokerItem agent;
	
	AgentDetailClickListener(AgentListAdapter adapter, BrokerList.BrokerItem agent) {
		this.adapter = adapter;
		this.agent = agent;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("brokerId",
				agent.getBrokerid());
		bundle.putString("brokerName",
				agent.getBname());
		bundle.putString("brokerPhone",
				agent.getMobile());
		// The companysid value goes under the key cityId_key; the adapter's context must be a
		// BaseActivity or the cast below throws.
		bundle.putString("cityId_key", agent.getCompanysid());
		((BaseActivity) adapter.context).openActivityWithExtras(AgentDetail2Activity.class,bundle);
	}
}

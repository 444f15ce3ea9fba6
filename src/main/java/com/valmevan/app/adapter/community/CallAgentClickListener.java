/*
 * Dials the agent's mobile number when the phone button is tapped, then reports code 173 through
 * the hosting BaseActivity's collectUtils; the adapter's context must be a BaseActivity.
 */
package com.valmevan.app.adapter.community;

import android.view.View;

import com.valmevan.app.community.BrokerList;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.utils.AppUtils;

/** 拨打电话 */
class CallAgentClickListener implements View.OnClickListener{

	final AgentListAdapter adapter;
	final BrokerList.BrokerItem agent;
	
	CallAgentClickListener(AgentListAdapter adapter, BrokerList.BrokerItem agent) {
		this.adapter = adapter;
		this.agent = agent;
	}

	@Override
	public void onClick(View v) {
		AppUtils.dialPhone(adapter.getContext(),
				agent.getMobile());
		((BaseActivity) adapter.context).collectUtils
				.collect(173);
	}
}

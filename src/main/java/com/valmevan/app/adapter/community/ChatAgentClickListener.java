/*
 * Starts a chat with the agent when the chat button is tapped, but only for a logged-in user;
 * otherwise it opens the login screen. The adapter's context must be a BaseActivity.
 */
package com.valmevan.app.adapter.community;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.community.BrokerList;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.login.LoginActivity;

/** 发送聊天消息 */
class ChatAgentClickListener implements View.OnClickListener{
	
	final AgentListAdapter adapter;
	final BrokerList.BrokerItem agent;
	
	ChatAgentClickListener(AgentListAdapter adapter, BrokerList.BrokerItem agent) {
		this.adapter = adapter;
		this.agent = agent;
	}

	@Override
	public void onClick(View v) {
		// Code 174 is reported only on the logged-in path, before UserManager is refreshed and the
		// chat starts.
		if (((BaseActivity) adapter.context).isLoggedIn()) {
			((BaseActivity) adapter.context).collectUtils
					.collect(174);
			UserManager.refresh();
			UserManager.startChat(
					adapter.getContext(), agent.getBrokerid(), agent.getBrokerimg(),
					agent.getBname(),agent.getMobile());
		} else {
			((BaseActivity) adapter.context).openActivity(LoginActivity.class);
		}
	}
}

/*
 * Starts a chat with the broker shown in one list row. This happens only when the activity reports
 * a logged-in user; otherwise the login screen opens instead.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.ui.login.LoginActivity;

class BrokerContactClickListener implements View.OnClickListener {
    BrokerContactClickListener(AgentDetailListActivity.AgentListAdapter listContext, AgentBase broker) {
        this.listContext = listContext;
        this.broker = broker;
    }

    @Override
    public void onClick(View view) {
        if (listContext.activity.isLoggedIn()) {
            // Event 174 is recorded before the chat opens. The chat gets the broker's id, image,
            // name and mobile number from the row's AgentBase.
            listContext.activity.collectUtils.recordEvent(174);
            UserManager.getInstance().startChat(listContext.activity.context, broker.getBrokerid(), broker.getBrokerimg(), broker.getBname(), broker.getMobile());
            return;
        } else
        {
            listContext.activity.openActivity(LoginActivity.class);
            return;
        }
    }

    final AgentBase broker;
    final AgentDetailListActivity.AgentListAdapter listContext;
}

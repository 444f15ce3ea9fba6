/*
 * Handles a tap on a broker row's chat control. A broker for whom isJobLearve() is true gets only
 * a warning toast. Otherwise UserManager.startChat opens with the owning adapter's context3 and
 * the broker's id, image, name, mobile and companysid, with the numeric ids passed as strings.
 */
package com.valmevan.app.adapter.personal;

import android.view.View;

import com.valmevan.app.UserManager;
import com.valmevan.app.agent.AgentList.AgentItem;
import com.valmevan.app.utils.AppUtils;

class AgentChatClickListener implements View.OnClickListener {
    final ConcernBrokerAdapter owner;
    final AgentItem broker;

    AgentChatClickListener(ConcernBrokerAdapter concernBrokerAdapter, AgentItem agentItem) {
        this.owner = concernBrokerAdapter;
        this.broker = agentItem;
    }

    @Override
    public void onClick(View v) {
        if (broker.isJobLearve()) {
            AppUtils.showToast("该经纪人已离职，请联系其他经纪人");
        } else {
            UserManager.startChat(owner.context3, String.valueOf(broker.getBrokerid()), broker.getBrokerimg(), broker.getBname(), broker.getMobile(), String.valueOf(broker.getCompanysid()));
        }
    }
}

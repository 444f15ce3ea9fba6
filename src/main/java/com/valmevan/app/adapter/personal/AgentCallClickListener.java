/*
 * Handles a tap on a broker row's call control. When broker.isJobLearve() is true it shows a
 * warning toast and stops. Otherwise it passes the broker's mobile to AppUtils.dialPhone with the
 * owning adapter's context3, or shows a toast when the number is empty.
 */
package com.valmevan.app.adapter.personal;

import android.text.TextUtils;
import android.view.View;

import com.valmevan.app.agent.AgentList.AgentItem;
import com.valmevan.app.utils.AppUtils;

class AgentCallClickListener implements View.OnClickListener {
    final ConcernBrokerAdapter owner;
    final AgentItem broker;

    AgentCallClickListener(ConcernBrokerAdapter concernBrokerAdapter, AgentItem agentItem) {
        this.owner = concernBrokerAdapter;
        this.broker = agentItem;
    }

    @Override
    public void onClick(View v) {
        if (broker.isJobLearve()) {
            AppUtils.showToast("该经纪人已离职，请联系其他经纪人");
            return;
        }
        if (TextUtils.isEmpty(broker.getMobile())) {
            AppUtils.showToast("电话号为空");
        } else {
            AppUtils.dialPhone(owner.context3, broker.getMobile());
        }
    }
}

/*
 * Opens the broker detail screen when a broker row is tapped, unless isJobLearve() is true, in
 * which case only a warning toast appears. The broker's id, name and mobile go into a Bundle, and
 * companysid travels under "cityId_key". The owning adapter's context is cast to BaseActivity to
 * launch AgentDetail2Activity, so that context must be a BaseActivity.
 */
package com.valmevan.app.adapter.personal;

import android.os.Bundle;
import android.view.View;

import com.valmevan.app.agent.AgentList.AgentItem;
import com.valmevan.app.ui.BaseActivity;
import com.valmevan.app.ui.agent.AgentDetail2Activity;
import com.valmevan.app.utils.AppUtils;

class AgentDetailClickListener implements View.OnClickListener {
    final ConcernBrokerAdapter owner;
    final AgentItem broker;

    AgentDetailClickListener(ConcernBrokerAdapter concernBrokerAdapter, AgentItem agentItem) {
        this.owner = concernBrokerAdapter;
        this.broker = agentItem;
    }

    @Override
    public void onClick(View v) {
        if (broker.isJobLearve()) {
            AppUtils.showToast("该经纪人已离职，请联系其他经纪人");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("brokerId", String.valueOf(broker.getBrokerid()));
        bundle.putString("brokerName", broker.getBname());
        bundle.putString("brokerPhone", broker.getMobile());
        bundle.putString("cityId_key", String.valueOf(broker.getCompanysid()));
        ((BaseActivity) owner.context).openActivityForResultWithExtras(AgentDetail2Activity.class, -1, bundle);
    }
}

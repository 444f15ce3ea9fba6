/*
 * Handles a click by dialing the mobile number of the AgentBase it was built with, using the
 * adapter's activity context, then recording a fixed event code through that activity.
 */
package com.valmevan.app.ui.community;

import android.view.View;

import com.valmevan.app.agent.AgentBase;
import com.valmevan.app.utils.AppUtils;

class BrokerCallClickListener implements View.OnClickListener {
    final AgentDetailListActivity.AgentListAdapter outer;
    final AgentBase info;

    /**
     * The activity is reached through outer when the click happens, not when the listener is
     * built.
     */
    BrokerCallClickListener(AgentDetailListActivity.AgentListAdapter outer, AgentBase info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The call is started before the event is recorded.
        AppUtils.dialPhone(outer.activity.context, info.getMobile());
        outer.activity.collectUtils.recordEvent(173);
    }
}

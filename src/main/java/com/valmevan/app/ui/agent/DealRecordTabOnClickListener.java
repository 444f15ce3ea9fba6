package com.valmevan.app.ui.agent;

import android.view.View;

class DealRecordTabOnClickListener implements View.OnClickListener {

    final AgentDealRecordFragment1 fragment;

    DealRecordTabOnClickListener(AgentDealRecordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes true. DealRecordTabOffClickListener passes false for the other tab.
        fragment.selectTab(true);
    }

}

package com.valmevan.app.ui.agent;

import android.view.View;

class DealRecordTabOffClickListener implements View.OnClickListener {

    final AgentDealRecordFragment1 fragment;

    DealRecordTabOffClickListener(AgentDealRecordFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes false. DealRecordTabOnClickListener passes true for the other tab.
        fragment.selectTab(false);
    }

}

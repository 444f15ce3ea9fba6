package com.valmevan.app.ui.agent;

import android.view.View;

class DealRecordSellTabClickListener implements View.OnClickListener {

    final AgentDealRecordTabsFragment fragment;

    DealRecordSellTabClickListener(AgentDealRecordTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes true. DealRecordRentTabClickListener passes false for the other tab.
        fragment.selectTab(true);
    }

}
